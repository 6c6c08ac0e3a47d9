package net.brivolia.android.kurir.ui.video.live.adapter

import androidx.recyclerview.widget.DiffUtil
import net.brivolia.android.kurir.ui.video.model.ShowListItem

/**
 * Class used for applying diff between two lists; items of the same type are compared by their
 * displayed data, and contents are compared by equality.
 */
class ShowListDiffCallback(
    private val oldList: List<ShowListItem>,
    private val newList: List<ShowListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Identity is judged by displayed fields, not ids, so a change to any compared field is
     * treated as remove plus insert rather than an update.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // If both items are show info items, compare their pre-heading, heading and body
            oldItem is ShowListItem.ShowInfoItem && newItem is ShowListItem.ShowInfoItem -> {
                oldItem.preHeading == newItem.preHeading &&
                        oldItem.heading == newItem.heading &&
                        oldItem.body == newItem.body
            }

            // If both items are Title items, check if titles and titleRes are same
            oldItem is ShowListItem.ShowTitleItem && newItem is ShowListItem.ShowTitleItem -> {
                oldItem.title == newItem.title &&
                        oldItem.titleRes == newItem.titleRes
            }

            // If both items are Episodes item, compare their lists
            oldItem is ShowListItem.ShowEpisodesItem && newItem is ShowListItem.ShowEpisodesItem -> {
                // Whole-list equality: any change in the episodes makes this a different item.
                oldItem.items == newItem.items
            }

            // If both items are LatestPopularWidget item, compare their data
            oldItem is ShowListItem.LatestPopularWidget && newItem is ShowListItem.LatestPopularWidget -> {
                oldItem.selectedTab == newItem.selectedTab &&
                        oldItem.latestItems == newItem.latestItems &&
                        oldItem.popularItems == newItem.popularItems
            }

            oldItem is ShowListItem.ShowsWidget && newItem is ShowListItem.ShowsWidget -> {
                oldItem.items == newItem.items
            }

            // Dividers carry no data, so any divider matches any other divider.
            oldItem is ShowListItem.ShowDividerItem && newItem is ShowListItem.ShowDividerItem -> {
                true
            }
            // Items of different types are never the same
            else -> false
        }
    }

    /**
     * Full equality; after areItemsTheSame matched, this differs only through fields it did not
     * compare.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
