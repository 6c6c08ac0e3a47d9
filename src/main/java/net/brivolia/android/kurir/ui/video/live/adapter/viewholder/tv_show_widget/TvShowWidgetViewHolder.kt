/*
 * Shows one TV show row: a title, an optional logo and a horizontal list of episodes. The episode
 * adapter is built once per holder and shares the given recycled view pool with other rows. It
 * gets the episode callback and a handler that ignores show-and-tab calls. bind accepts a null
 * model; it then shows an empty title, hides the logo, removes the title click and clears the
 * episodes. unbind only removes the title click.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder.tv_show_widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.extensions.loadUrl
import net.brivolia.android.kurir.ui.video.live.adapter.HorizontalEpisodesAdapter
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.ShowListItem

class TvShowWidgetViewHolder(
    itemView: View,
    viewPool: RecyclerView.RecycledViewPool,
    private val openShow: (showId: Long) -> Unit,
    openEpisode: (Show?, String?, Episode) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.showTitle)
    val showLogoView: ImageView = itemView.findViewById(R.id.showLogo)
    private val episodesAdapter: HorizontalEpisodesAdapter =
        HorizontalEpisodesAdapter(openEpisode, NoOpShowTabHandler).apply episodes@{
            itemView.findViewById<RecyclerView>(R.id.recycler).apply {
                setRecycledViewPool(viewPool)
                setHasFixedSize(true)
                adapter = this@episodes
            }
        }

    fun bind(item: ShowListItem.TvShowWidgetUiModel?) {
        titleView.text = item?.title ?: ""
        // A true result means item is non-null, which is why the !! below holds.
        if (item?.showLogo?.isNotNullNorEmpty() == true) {
            showLogoView.loadUrl(item!!.showLogo)
            showLogoView.visibility = View.VISIBLE
        } else {
            showLogoView.visibility = View.GONE
        }
        // The title is clickable only when the model has a show id. Otherwise any listener left
        // from an earlier bind is removed.
        if (item?.showId != null) {
            titleView.setOnClickListener { onShowClick(this, item) }
        } else {
            titleView.setOnClickListener(null)
        }
        episodesAdapter.updateItems(item?.items ?: listOf())
    }

    fun unbind() {
        titleView.setOnClickListener(null)
    }

    private object NoOpShowTabHandler : (Show?, AmtvTab?) -> Unit {
        override fun invoke(show: Show?, tab: AmtvTab?) {
            // No op
        }
    }

    companion object {
        private fun onShowClick(holder: TvShowWidgetViewHolder, model: ShowListItem.TvShowWidgetUiModel) {
            holder.openShow(model.showId)
        }
    }
}
