/*
 * Drives a single-column episodes list on top of EndlessListAdapter, using each row's layout
 * resource id as its view type. updateItems replaces the whole backing list and redraws it.
 * getViewType, onCreateVH and onBindVH then route each row, by its sealed subtype, to one of three
 * view holders. Episode rows also receive the openEpisode callback.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.common.adapter.EndlessListAdapter
import net.brivolia.android.kurir.ui.video.shows.episodes.adapter.viewholder.EpisodeListItemViewHolder
import net.brivolia.android.kurir.ui.video.shows.episodes.adapter.viewholder.EpisodeShowInfoViewHolder
import net.brivolia.android.kurir.ui.video.shows.episodes.adapter.viewholder.EpisodeTitleViewHolder
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

class EpisodesListAdapter(
    @LayoutRes private val titleLayout: Int = R.layout.show_title_item,
    @LayoutRes private val itemLayout: Int = R.layout.episodes_list_item,
    private val openEpisode: (Episode) -> Unit
) : EndlessListAdapter() {

    /**
     * Only updateItems changes this list, and the positions given to getViewType and onBindVH
     * index into it.
     */
    private val items: MutableList<EpisodeListUiModel> = mutableListOf()

    override fun getRealItemCount(): Int = items.size

    override fun getColumnsCount(position: Int): Int {
        return 1
    }

    /**
     * The episode and title cases match the default layout ids but inflate the layouts passed to
     * the constructor, so a custom layout still maps from the default type id. An unknown type
     * throws.
     */
    override fun onCreateVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.episodes_list_show_info -> EpisodeShowInfoViewHolder(inflateView(parent, viewType))
            R.layout.episodes_list_item -> EpisodeListItemViewHolder(inflateView(parent, itemLayout))
            R.layout.show_title_item -> EpisodeTitleViewHolder(inflateView(parent, titleLayout))
            else -> throw IllegalStateException("Unsupported view type $viewType")
        }

    override fun onBindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts in the bind helpers hold because getViewType and onCreateVH use the same
        // subtype-to-id mapping.
        when (val item = items[position]) {
            is EpisodeListUiModel.ShowInfo -> bindShowInfo(item.show, holder)
            is EpisodeListUiModel.TitleItem -> bindTitleItem(item, holder)
            is EpisodeListUiModel.EpisodeItem -> bindEpisodeItem(item, holder)
        }
    }

    override fun getViewType(position: Int): Int = when (items[position]) {
        is EpisodeListUiModel.ShowInfo -> R.layout.episodes_list_show_info
        is EpisodeListUiModel.TitleItem -> R.layout.show_title_item
        is EpisodeListUiModel.EpisodeItem -> R.layout.episodes_list_item
    }

    /**
     * Title holders pass through both safe casts untouched, since only the show info and episode
     * holders are unbound here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? EpisodeShowInfoViewHolder)?.unbind()
        (holder as? EpisodeListItemViewHolder)?.unbind()
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<EpisodeListUiModel>) {
        // Copies the new rows into the adapter's own list and then redraws everything without
        // diffing.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    private fun bindShowInfo(show: Show, holder: RecyclerView.ViewHolder) {
        (holder as EpisodeShowInfoViewHolder).bind(show)
    }

    private fun bindTitleItem(titleItem: EpisodeListUiModel.TitleItem, holder: RecyclerView.ViewHolder) {
        (holder as EpisodeTitleViewHolder).bind(titleItem)
    }

    private fun bindEpisodeItem(episode: EpisodeListUiModel.EpisodeItem, holder: RecyclerView.ViewHolder) {
        (holder as EpisodeListItemViewHolder).bind(episode, openEpisode)
    }

    companion object
}
