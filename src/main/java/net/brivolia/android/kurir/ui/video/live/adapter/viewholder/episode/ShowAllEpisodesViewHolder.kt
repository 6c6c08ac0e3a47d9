/*
 * Shows a title tile that opens the full list, passing the item's show and tab to showAllItems
 * when tapped.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder.episode

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem

class ShowAllEpisodesViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.title)

    fun bind(
        item: EpisodeListItem.LoadAllUiModel,
        showAllItems: ((show: Show?, tab: AmtvTab?) -> Unit)?
    ) {
        title.setText(item.title)
        // With a null callback no listener is set, so a listener from an earlier bind stays unless
        // unbind cleared it.
        if (showAllItems != null) {
            itemView.setOnClickListener { showAllItems(item.show, item.tab) }
        }
    }

    fun unbind() {
        itemView.setOnClickListener(null)
    }
}
