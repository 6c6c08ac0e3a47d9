/*
 * Renders one episode card with its image, title, and optional lead, duration and play indicator,
 * and sends the card's show, type and episode to openEpisode on a click. The lead, duration and
 * indicator lookups are nullable, so the same holder fits layouts that lack those views, and
 * writes to them are skipped. unbind cancels the Glide request and removes the click listener, so
 * a recycled view does not show an old image or open an old episode.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder.episode

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem

class EpisodeViewHolder(
    itemView: View,
    private val useLargePhoto: Boolean = false
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The pixel size is read on first use, during the first bind, and then cached for the holder's
     * lifetime; it sets the corner radius.
     */
    private val halfGridUnitLazy = lazy { itemView.resources.getDimensionPixelSize(R.dimen.half_grid_unit) }
    val halfGridUnit: Int by halfGridUnitLazy

    private val photo = itemView.findViewById<ImageView>(R.id.photo)
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val lead = itemView.findViewById<TextView?>(R.id.lead)
    private val duration = itemView.findViewById<TextView?>(R.id.duration)
    private val playIndicator = itemView.findViewById<View?>(R.id.playIndicator)

    fun bind(
        item: EpisodeListItem.EpisodeUiModel,
        openEpisode: (show: Show?, type: String?, selectedEpisode: Episode) -> Unit
    ) {
        val episode = item.episode

        // useLargePhoto picks episode.image over episode.thumbnail; the image is center-cropped
        // first and then rounded, and the placeholder shows until loading finishes.
        Glide.with(itemView.context)
            .load(if (useLargePhoto) episode.image else episode.thumbnail)
            .transform(CenterCrop(), RoundedCorners(halfGridUnit))
            .transition(DrawableTransitionOptions().crossFade())
            .placeholder(R.drawable.img_loading_dark)
            .into(photo)

        title.text = episode.heading
        lead?.text = episode.lead
        duration?.text = episode.duration
        // Duration and play indicator share one test on episode.duration, so they always show or
        // hide together.
        duration?.isVisible = episode.duration.isNotNullNorEmpty()
        playIndicator?.isVisible = episode.duration.isNotNullNorEmpty()
        // The listener is replaced on every bind and holds the current item.
        itemView.setOnClickListener { openEpisode(item.show, item.type, item.episode) }
    }

    fun unbind() {
        Glide.with(itemView.context).clear(photo)
        itemView.setOnClickListener(null)
    }
}
