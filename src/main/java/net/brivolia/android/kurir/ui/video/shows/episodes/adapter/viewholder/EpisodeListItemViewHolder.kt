/*
 * Binds one episode row: Glide loads the episode thumbnail into the photo view with a center crop,
 * cross-fade and loading placeholder, while the text views show the show title, the episode
 * heading and the duration. Each optional text view is shown only when isNotNullNorEmpty holds for
 * its value. A click on the row passes the bound episode to the caller's callback. unbind undoes
 * both side effects of bind, the pending image load and the click listener, so a recycled row
 * keeps neither.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

class EpisodeListItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val photoView = itemView.findViewById<ImageView>(R.id.photo)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val leadView = itemView.findViewById<TextView>(R.id.lead)
    private val durationView = itemView.findViewById<TextView>(R.id.duration)
    private val playIndicatorView = itemView.findViewById<View>(R.id.playIndicator)

    fun bind(item: EpisodeListUiModel.EpisodeItem, openEpisode: (Episode) -> Unit) = with(item) {
        // photo
        Glide.with(itemView.context)
            .load(episode.thumbnail)
            .transform(CenterCrop())
            .transition(DrawableTransitionOptions().crossFade())
            .placeholder(R.drawable.img_loading_dark)
            .into(photoView)

        // lead
        leadView.text = showTitle
        leadView.isVisible = showTitle.isNotNullNorEmpty()

        // title
        titleView.text = episode.heading

        // duration
        durationView?.text = episode.duration
        // The safe calls let layouts that lack the duration or play indicator views bind without
        // failing.
        durationView?.isVisible = episode.duration.isNotNullNorEmpty()
        // The play indicator uses the same check as the duration text, so the two appear or
        // disappear together.
        playIndicatorView?.isVisible = episode.duration.isNotNullNorEmpty()

        // Each bind sets a new listener, which replaces the one from the item this view showed
        // before.
        itemView.setOnClickListener { openEpisode(item.episode) }
    }

    fun unbind() {
        // Clearing the Glide target cancels a load still in flight, so a recycled view cannot
        // later show the previous item's image.
        Glide.with(itemView.context).clear(photoView)
        itemView.setOnClickListener(null)
    }

}
