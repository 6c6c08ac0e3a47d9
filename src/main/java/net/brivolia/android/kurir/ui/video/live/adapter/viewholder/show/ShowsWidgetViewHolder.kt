/*
 * Wraps a nested horizontal list of shows. The inner adapter is created once per holder with the
 * click callback, and each bind only swaps its items.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder.show

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.live.adapter.HomeShowsAdapter
import net.brivolia.android.kurir.ui.video.model.ShowListItem

class ShowsWidgetViewHolder(itemView: View, openShow: (Show) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
    val adapter: HomeShowsAdapter = HomeShowsAdapter(openShow).apply {
        recyclerView.adapter = this
        // The inner list's size does not depend on how many shows it holds.
        recyclerView.setHasFixedSize(true)
    }

    fun bind(item: ShowListItem.ShowsWidget) {
        adapter.updateItems(item.items)
    }
}
