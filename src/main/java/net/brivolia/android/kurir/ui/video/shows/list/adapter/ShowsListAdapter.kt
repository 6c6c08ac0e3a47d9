/*
 * Feeds a RecyclerView with show rows, section titles and dividers by filling in the hooks of
 * EndlessListAdapter. Layout resource ids serve as view types: getViewType picks a layout for each
 * position, onCreateVH inflates that same layout, and getColumnsCount maps it to a span of one or
 * two columns. The private item list changes only in updateItems, which diffs the new list against
 * the old one before dispatching changes. Show clicks reach the openShow callback given to the
 * constructor.
 */
package net.brivolia.android.kurir.ui.video.shows.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.common.adapter.EndlessListAdapter
import net.brivolia.android.kurir.ui.video.live.adapter.ShowListDiffCallback
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.ShowDividerViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.ShowTitleViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.show.ShowItemsViewHolder
import net.brivolia.android.kurir.ui.video.model.ShowListItem

class ShowsListAdapter(
    private val openShow: (Show) -> Unit
) : EndlessListAdapter() {

    companion object {
        const val MIN_COLUMNS = 1
        const val MAX_COLUMNS = 2
    }

    private val items = mutableListOf<ShowListItem>()

    /**
     * Dividers and titles (through else) span both columns, while each show takes one, so two
     * shows sit side by side.
     */
    override fun getColumnsCount(position: Int): Int {
        return when (getItemViewType(position)) {
            R.layout.show_divider_item -> MAX_COLUMNS
            R.layout.show_list_item_left -> MIN_COLUMNS
            R.layout.show_list_item_right -> MIN_COLUMNS
            else -> MAX_COLUMNS
        }
    }

    override fun getRealItemCount() = items.size

    override fun getViewType(position: Int): Int {
        return items[position].run {
            when {
                this is ShowListItem.ShowTitleItem -> R.layout.show_title_item
                this is ShowListItem.ShowDividerItem -> R.layout.show_divider_item
                // Parity is taken over absolute positions, which count title and divider rows too;
                // a show at position 3, after a title and a divider, gets the right layout.
                position % 2 == 0 -> R.layout.show_list_item_left
                else -> R.layout.show_list_item_right
            }
        }
    }

    override fun onBindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // Dividers fall to else because they have nothing to bind.
        when (val item = items[position]) {
            is ShowListItem.ShowTitleItem -> bindTitleItem(holder, item)
            is ShowListItem.ShowItem -> bindShowItem(holder, item)
            else -> Unit
        }
    }

    /**
     * The as? cast leaves a holder of another type unbound rather than throwing, unlike the hard
     * cast in bindTitleItem.
     */
    private fun bindShowItem(vh: RecyclerView.ViewHolder, showItem: ShowListItem.ShowItem) {
        (vh as? ShowItemsViewHolder)?.bind((showItem).show, openShow)
    }

    private fun bindTitleItem(vh: RecyclerView.ViewHolder, item: ShowListItem.ShowTitleItem) {
        (vh as ShowTitleViewHolder).bind(item)
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Left and right layouts share one holder class and differ only in the inflated layout; an
        // unknown type throws.
        return when (viewType) {
            R.layout.show_list_item_left -> ShowItemsViewHolder(inflateView(parent, viewType))
            R.layout.show_list_item_right -> ShowItemsViewHolder(inflateView(parent, viewType))
            R.layout.show_divider_item -> ShowDividerViewHolder(inflateView(parent, viewType))
            R.layout.show_title_item -> ShowTitleViewHolder(inflateView(parent, viewType))
            else -> throw IllegalStateException("Unsupported view type $viewType")
        }
    }

    /**
     * Show holders get unbind before the base adapter's own recycling runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ShowItemsViewHolder)?.unbind()
        super.onViewRecycled(holder)
    }

    fun updateItems(newItems: List<ShowListItem>) {
        // The diff must be computed before items is cleared, because the callback receives this
        // same mutable list as the old contents; dispatching comes after the list is replaced.
        val result = DiffUtil.calculateDiff(ShowListDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }
}
