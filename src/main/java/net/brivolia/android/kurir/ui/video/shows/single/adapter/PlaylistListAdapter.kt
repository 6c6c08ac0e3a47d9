/*
 * Lists one show's screen as a single-column list holding a show title, episode info and playlist
 * rows, on top of EndlessListAdapter. updateItems fills a private list. getViewType picks a layout
 * resource for each position, onCreateVH builds the matching holder for that layout, and onBindVH
 * casts the holder back to fill it. Each playlist row gets the playEpisode callback, and
 * onViewRecycled clears it again.
 */
package net.brivolia.android.kurir.ui.video.shows.single.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.common.adapter.EndlessListAdapter
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.ShowTitleViewHolder
import net.brivolia.android.kurir.ui.video.shows.single.adapter.viewholder.EpisodeInfoViewHolder
import net.brivolia.android.kurir.ui.video.shows.single.adapter.viewholder.PlaylistItemViewHolder
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.EpisodeInfoUiModel
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.PlaylistItemUiModel
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel.ShowTitleItem

class PlaylistListAdapter(
    private val playEpisode: (episode: Episode) -> Unit
) : EndlessListAdapter() {
    /**
     * Owned by the adapter; updateItems copies the caller's elements into it, so later changes to
     * the caller's list are not seen until the next update.
     */
    private val items = ArrayList<ShowSingleUiModel>()

    /**
     * Replaces the whole content and redraws every row, with no diffing and no change animation.
     */
    fun updateItems(newItems: List<ShowSingleUiModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getColumnsCount(position: Int) = 1

    override fun getRealItemCount() = items.size

    /**
     * Layout resource IDs double as view types, so onCreateVH can switch on them directly. Every
     * model that is neither episode info nor a show title gets the playlist row layout.
     */
    override fun getViewType(position: Int) = when {
        items[position] is EpisodeInfoUiModel -> R.layout.episode_info_view_holder
        items[position] is ShowTitleItem -> R.layout.show_title_item
        else -> R.layout.episode_playlist_list_item
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.episode_info_view_holder -> EpisodeInfoViewHolder(inflateView(parent, viewType))
        R.layout.episode_playlist_list_item -> PlaylistItemViewHolder(inflateView(parent, viewType))
        R.layout.show_title_item -> ShowTitleViewHolder(inflateView(parent, viewType))
        else -> throw IllegalStateException("Unsupported view type")
    }

    override fun onBindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each branch casts the holder, which relies on getViewType having chosen the matching
        // layout for the same position. A model of any other kind is left unbound.
        when {
            item is EpisodeInfoUiModel -> bindEpisodeInfo(item, holder)
            item is PlaylistItemUiModel -> bindPlaylistItem(item, holder)
            item is ShowTitleItem -> bindShowTitle(item, holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Releases the image load and click handler before the holder is reused, so a recycled row
        // cannot show an old image or play the previous episode.
        if (holder is PlaylistItemViewHolder) holder.unbind()
        super.onViewRecycled(holder)
    }

    private fun bindShowTitle(item: ShowTitleItem, holder: RecyclerView.ViewHolder) {
        (holder as ShowTitleViewHolder).bind(item.title)
    }

    private fun bindEpisodeInfo(item: EpisodeInfoUiModel, holder: RecyclerView.ViewHolder) {
        (holder as EpisodeInfoViewHolder).bind(item)
    }

    private fun bindPlaylistItem(item: PlaylistItemUiModel, holder: RecyclerView.ViewHolder) {
        (holder as PlaylistItemViewHolder).bind(item, playEpisode)
    }

    companion object
}
