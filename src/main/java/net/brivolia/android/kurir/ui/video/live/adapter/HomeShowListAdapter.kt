/*
 * Feeds a mixed TV home screen list. Each ShowListItem subtype is mapped to a layout id, and that
 * id is used as the view type. onCreateViewHolder builds the matching holder for it, and
 * onBindViewHolder casts the holder back and binds the item. Navigation callbacks from the
 * constructor are handed to holders when they are created, except onClickAction, which is passed
 * on each bind. The nested episode and widget lists share one view pool, and updateItems diffs the
 * new list against the current one and dispatches only the changes.
 */
package net.brivolia.android.kurir.ui.video.live.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.extensions.inflateViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.ShowDividerViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.ShowInfoViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.ShowTitleViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.amtv_widget.LatestPopularWidgetViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.episode.HorizontalEpisodesViewHolder
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.show.ShowsWidgetViewHolder
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.ClickAction
import net.brivolia.android.kurir.ui.video.model.ShowListItem
import timber.log.Timber

class HomeShowListAdapter(
    private val openShow: (Show) -> Unit,
    private val openEpisode: (Show?, String?, Episode) -> Unit,
    private val selectAmtvTab: (AmtvTab) -> Unit,
    private val showAllItems: (Show?, AmtvTab?) -> Unit,
    private val onClickAction: (ClickAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the current rows; only updateItems replaces them, and every position lookup reads from
     * here.
     */
    private val items: MutableList<ShowListItem> = mutableListOf()

    /**
     * One pool is passed to every episodes holder and latest/popular widget holder, so their inner
     * lists can reuse each other's views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * These casts rely on getItemViewType and onCreateViewHolder pairing each item type with its
     * holder; a mismatch throws ClassCastException.
     */
    private fun bindShowTitle(holder: RecyclerView.ViewHolder, item: ShowListItem.ShowTitleItem) {
        (holder as ShowTitleViewHolder).bind(item, onClickAction)
    }

    private fun bindAltVideo(holder: RecyclerView.ViewHolder, item: ShowListItem.AltVideoItem) {
        (holder as AltVideoViewHolder).bind(item, onClickAction)
    }

    private fun bindShowEpisodes(
        holder: RecyclerView.ViewHolder,
        item: ShowListItem.ShowEpisodesItem
    ) {
        (holder as HorizontalEpisodesViewHolder).bind(item)
    }

    private fun bindShowInfo(holder: RecyclerView.ViewHolder, item: ShowListItem.ShowInfoItem) {
        (holder as ShowInfoViewHolder).bind(item)
    }

    private fun bindLatestPopularWidget(
        holder: RecyclerView.ViewHolder,
        item: ShowListItem.LatestPopularWidget
    ) {
        (holder as LatestPopularWidgetViewHolder).bind(item)
    }

    private fun bindShowsWidget(holder: RecyclerView.ViewHolder, item: ShowListItem.ShowsWidget) {
        (holder as ShowsWidgetViewHolder).bind(item)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout resource id doubles as the view type. For example, a ShowTitleItem yields
     * R.layout.show_title_with_arrow_item, which onCreateViewHolder inflates into a
     * ShowTitleViewHolder. An item type not listed here throws.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is ShowListItem.ShowInfoItem -> R.layout.show_info_item
            is ShowListItem.ShowTitleItem -> R.layout.show_title_with_arrow_item
            is ShowListItem.ShowEpisodesItem -> R.layout.show_episodes_item
            is ShowListItem.ShowsWidget -> R.layout.shows_widget
            is ShowListItem.LatestPopularWidget -> R.layout.latest_populat_widget
            is ShowListItem.ShowDividerItem -> R.layout.show_divider_item
            is ShowListItem.AltVideoItem -> R.layout.article_list_breaking_video
            else -> throw IllegalStateException("Unsupported view type for this screen")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider items are not matched here and reach the else branch, which only logs a warning
        // and leaves the inflated divider as it is.
        when (val item = items[position]) {
            is ShowListItem.ShowInfoItem -> bindShowInfo(holder, item)
            is ShowListItem.ShowTitleItem -> bindShowTitle(holder, item)
            is ShowListItem.ShowEpisodesItem -> bindShowEpisodes(holder, item)
            is ShowListItem.ShowsWidget -> bindShowsWidget(holder, item)
            is ShowListItem.LatestPopularWidget -> bindLatestPopularWidget(holder, item)
            is ShowListItem.AltVideoItem -> bindAltVideo(holder, item)
            else -> Timber.w("Unsupported bind")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.show_info_item -> {
                // Each branch inflates the layout named by viewType, so adding an item type needs
                // a matching branch here and in getItemViewType.
                val view = inflateViewHolder(parent, viewType)
                ShowInfoViewHolder(view)
            }
            R.layout.show_title_with_arrow_item -> {
                val view = inflateViewHolder(parent, viewType)
                ShowTitleViewHolder(view)
            }
            R.layout.show_episodes_item -> {
                val view = inflateViewHolder(parent, viewType)
                // Nested list holders get the shared pool plus the callbacks they take at
                // creation.
                HorizontalEpisodesViewHolder(view, recycledViewPool, openEpisode, showAllItems)
            }
            R.layout.shows_widget -> {
                val view = inflateViewHolder(parent, viewType)
                ShowsWidgetViewHolder(view, openShow)
            }
            R.layout.latest_populat_widget -> {
                val view = inflateViewHolder(parent, viewType)
                LatestPopularWidgetViewHolder(view, recycledViewPool, selectAmtvTab, openEpisode, showAllItems)
            }
            R.layout.show_divider_item -> {
                val view = inflateViewHolder(parent, viewType)
                ShowDividerViewHolder(view)
            }
            R.layout.article_list_breaking_video -> {
                val view = inflateViewHolder(parent, viewType)
                AltVideoViewHolder(view)
            }
            else -> throw IllegalStateException("Unsupported view type $viewType")
        }

    /**
     * Only the latest/popular widget and title holders are unbound when recycled; other holder
     * types go straight to super.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is LatestPopularWidgetViewHolder -> holder.unbind()
            is ShowTitleViewHolder -> holder.unbind()
        }
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<ShowListItem>) {
        // The diff must be computed before items is cleared, because the callback holds this same
        // list as the old one. Dispatching after the swap lets RecyclerView query the new size.
        // calculateDiff runs on the calling thread.
        val diffResult = DiffUtil.calculateDiff(ShowListDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object
}
