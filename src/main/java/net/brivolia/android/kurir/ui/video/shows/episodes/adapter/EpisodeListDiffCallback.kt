/*
 * Compares two snapshots of episode list rows for DiffUtil. Two rows count as the same item when
 * both are show info for an equal show, or both are episode items with an equal show title and
 * episode. Every other pair, including two title rows, counts as a different item. Contents match
 * only when the two rows are fully equal.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes.adapter

import androidx.recyclerview.widget.DiffUtil

import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

class EpisodeListDiffCallback(
    private val oldList: List<EpisodeListUiModel>,
    private val newList: List<EpisodeListUiModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is EpisodeListUiModel.ShowInfo && newItem is EpisodeListUiModel.ShowInfo ->
                oldItem.show == newItem.show

            oldItem is EpisodeListUiModel.EpisodeItem && newItem is EpisodeListUiModel.EpisodeItem ->
                oldItem.showTitle == newItem.showTitle && oldItem.episode == newItem.episode

            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem == newItem
    }
}
