/*
 * Describes to RecyclerView's DiffUtil how two snapshots of a show's screen items relate, so it
 * can work out which rows moved, changed or stayed. areItemsTheSame decides identity per item
 * kind, and areContentsTheSame decides whether a matched row needs rebinding.
 */
package net.brivolia.android.kurir.ui.video.shows.single.adapter

import androidx.recyclerview.widget.DiffUtil

import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.EpisodeInfoUiModel
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.PlaylistItemUiModel
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.ShowTitleItem

class PlaylistDiffCallback(
    private val oldList: List<ShowSingleUiModel>,
    private val newList: List<ShowSingleUiModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Two items count as the same row only when both are the same kind and their key fields match.
     * Any pair of different kinds, such as a title against a playlist item, falls through to
     * false.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            oldList[oldItemPosition] is ShowTitleItem && newList[newItemPosition] is ShowTitleItem -> {
                val oldItem = oldList[oldItemPosition] as ShowTitleItem
                val newItem = newList[newItemPosition] as ShowTitleItem
                oldItem.title == newItem.title
            }
            oldList[oldItemPosition] is EpisodeInfoUiModel && newList[newItemPosition] is EpisodeInfoUiModel -> {
                val oldItem = oldList[oldItemPosition] as EpisodeInfoUiModel
                val newItem = newList[newItemPosition] as EpisodeInfoUiModel
                // Title and duration together form the key here, so a changed duration makes
                // DiffUtil treat the row as removed and inserted rather than updated.
                oldItem.title == newItem.title && oldItem.duration == newItem.duration
            }
            oldList[oldItemPosition] is PlaylistItemUiModel && newList[newItemPosition] is PlaylistItemUiModel -> {
                val oldItem = oldList[oldItemPosition] as PlaylistItemUiModel
                val newItem = newList[newItemPosition] as PlaylistItemUiModel
                // Playlist rows are keyed on their episode alone, so a change in selection or
                // heading keeps the row and goes on to areContentsTheSame.
                oldItem.episode == newItem.episode
            }
            else -> false
        }
    }

    /**
     * Runs only for pairs that areItemsTheSame matched, and compares the whole models with equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
