/*
 * Fills the episode info row with a title and a duration. The duration text and the play indicator
 * are shown only when a duration is present.
 */
package net.brivolia.android.kurir.ui.video.shows.single.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.EpisodeInfoUiModel

class EpisodeInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val durationView: TextView = itemView.findViewById(R.id.duration)
    private val playIndicatorView: View = itemView.findViewById(R.id.playIndicator)

    fun bind(episodeInfoUiModel: EpisodeInfoUiModel) {
        titleView.text = episodeInfoUiModel.title
        durationView.text = episodeInfoUiModel.duration
        // The duration decides both views. A null or empty duration, for example "", hides the
        // duration text and the play indicator together, while a duration such as "12:30" shows
        // both.
        durationView.visibility = if (episodeInfoUiModel.duration.isNotNullNorEmpty()) View.VISIBLE else View.GONE
        playIndicatorView.visibility =
            if (episodeInfoUiModel.duration.isNotNullNorEmpty()) View.VISIBLE else View.GONE
    }
}
