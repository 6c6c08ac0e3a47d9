/*
 * Renders a row of episode entries and load-all entries, each mapped to its own layout and view
 * holder. Callers push content through updateItems, which copies the elements into the adapter's
 * own list and redraws every row. The click callbacks passed to the constructor reach the holders
 * at bind time: openEpisode goes to episode holders and showAllItems to load-all holders. When a
 * holder of either known type is recycled, its unbind is called.
 */
package net.brivolia.android.kurir.ui.video.live.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.episode.EpisodeViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.episode.ShowAllEpisodesViewHolder
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem.EpisodeUiModel
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem.LoadAllUiModel

class HorizontalEpisodesAdapter(
    private val openEpisode: (Show?, String?, Episode) -> Unit,
    private val showAllItems: (Show?, AmtvTab?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list and only updateItems changes it. Every position the RecyclerView
     * asks about is an index into it.
     */
    private val items = mutableListOf<EpisodeListItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly. The when needs no else because it covers both EpisodeListItem kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is EpisodeUiModel -> R.layout.episode_home_item
            is LoadAllUiModel -> R.layout.episode_show_all
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two layout ids from getItemViewType throws an exception.
        return when (viewType) {
            R.layout.episode_home_item -> EpisodeViewHolder(parent.inflateViewHolder(viewType))
            R.layout.episode_show_all -> ShowAllEpisodesViewHolder(parent.inflateViewHolder(viewType))
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts in bindEpisode and bindLoadAll make a holder of the wrong kind skip
        // binding rather than crash.
        when (val item = items[position]) {
            is EpisodeUiModel -> holder.bindEpisode(item)
            is LoadAllUiModel -> holder.bindLoadAll(item)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is EpisodeViewHolder -> holder.unbind()
            is ShowAllEpisodesViewHolder -> holder.unbind()
            else -> super.onViewRecycled(holder)
        }
    }

    /**
     * This replaces the whole list and rebinds every row, and an empty list clears the row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<EpisodeListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * The view is inflated with the parent for layout params but not attached, because the
     * RecyclerView attaches it itself.
     */
    private fun ViewGroup.inflateViewHolder(viewType: Int) =
        LayoutInflater.from(this.context).inflate(viewType, this, false)

    private fun RecyclerView.ViewHolder.bindEpisode(model: EpisodeUiModel) {
        (this as? EpisodeViewHolder)?.bind(model, openEpisode)
    }

    private fun RecyclerView.ViewHolder.bindLoadAll(item: LoadAllUiModel) {
        (this as? ShowAllEpisodesViewHolder)?.bind(item, showAllItems)
    }

    companion object
}
