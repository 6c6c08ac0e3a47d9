/*
 * Shows one row holding a nested horizontal list of episodes. The adapter is built once from the
 * two callbacks, and the recycler uses a shared view pool, so binding a new row item only replaces
 * the adapter's items.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder.episode

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.live.adapter.HorizontalEpisodesAdapter
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.ShowListItem

internal class HorizontalEpisodesViewHolder(
    itemView: View,
    viewPool: RecyclerView.RecycledViewPool,
    openEpisode: (show: Show?, type: String?, selectedEpisode: Episode) -> Unit,
    showAllItems: (show: Show?, tab: AmtvTab?) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val episodesAdapter = HorizontalEpisodesAdapter(
        openEpisode = openEpisode,
        showAllItems = showAllItems
    )

    init {
        itemView.findViewById<RecyclerView>(R.id.recycler).apply {
            // The shared pool lets episode views move between rows, and fixed size avoids
            // re-measuring when items change.
            setRecycledViewPool(viewPool)
            setHasFixedSize(true)
            adapter = episodesAdapter
        }
    }

    fun bind(item: ShowListItem.ShowEpisodesItem) {
        episodesAdapter.updateItems(item.items)
    }
}
