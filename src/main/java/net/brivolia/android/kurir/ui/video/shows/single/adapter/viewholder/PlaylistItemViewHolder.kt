/*
 * Binds one playlist row. It loads the row's image through Glide with a centre crop and rounded
 * corners, fills the texts, reflects the selection state, and wires a click to the playEpisode
 * callback for the row's episode. unbind undoes the image load and the click handler when the
 * holder is recycled.
 */
package net.brivolia.android.kurir.ui.video.shows.single.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.PlaylistItemUiModel

class PlaylistItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val photoView: ImageView = itemView.findViewById(R.id.photo)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    /**
     * These three views are nullable because findViewById returns null when the inflated layout
     * lacks them; the safe calls in bind then skip them.
     */
    private val leadView: TextView? = itemView.findViewById(R.id.lead)
    private val durationView: TextView? = itemView.findViewById(R.id.duration)
    private val playIndicatorView: ImageView? = itemView.findViewById(R.id.playIndicator)
    /**
     * Resolved on the first bind and reused for every later bind of this holder.
     */
    private val cornerRadius = lazy {
        itemView.context.resources.getDimensionPixelSize(R.dimen.half_grid_unit)
    }

    fun bind(
        playlistItemUiModel: PlaylistItemUiModel,
        playEpisode: (Episode) -> Unit
    ) {
        // Marks the row as activated when it is selected, so state-dependent drawables in the
        // layout can highlight it.
        itemView.isActivated = playlistItemUiModel.isSelected

        // Order matters: the image is cropped to the view's shape first and the corners are
        // rounded afterwards, so the rounding lands on the visible edges.
        val cropTransformation = CenterCrop()
        val roundedCornersTransformation = RoundedCorners(cornerRadius.value)

        Glide.with(itemView.context)
            .load(playlistItemUiModel.image)
            .placeholder(R.drawable.img_loading_dark)
            .transform(cropTransformation, roundedCornersTransformation)
            .transition(DrawableTransitionOptions().crossFade())
            .into(photoView)

        // The title view shows preHeading, not heading, and collapses when preHeading is null or
        // empty.
        titleView.text = playlistItemUiModel.preHeading
        titleView.visibility =
            if (playlistItemUiModel.preHeading.isNotNullNorEmpty()) View.VISIBLE else View.GONE

        leadView?.text = playlistItemUiModel.heading

        durationView?.text = playlistItemUiModel.duration
        durationView?.visibility =
            if (playlistItemUiModel.duration.isNotNullNorEmpty()) View.VISIBLE else View.GONE

        // Like the duration text, the play indicator appears only when a duration is present.
        playIndicatorView?.visibility =
            if (playlistItemUiModel.duration.isNotNullNorEmpty()) View.VISIBLE else View.GONE

        // The listener captures this model's episode; it is replaced on every bind and removed in
        // unbind.
        itemView.setOnClickListener {
            playEpisode(playlistItemUiModel.episode)
        }
    }

    fun unbind() {
        Glide.with(itemView.context).clear(photoView)
        itemView.setOnClickListener(null)
    }
}
