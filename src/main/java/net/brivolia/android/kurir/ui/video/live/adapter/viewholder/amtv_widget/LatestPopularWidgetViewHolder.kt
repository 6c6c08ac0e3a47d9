/*
 * Shows a widget with two tab buttons, latest and popular, above a horizontal episode list. The
 * constructor attaches the nested list to a shared view pool and to one adapter built from the
 * click callbacks. Each bind marks the selected tab, sends button taps to onTabSelected and gives
 * the adapter the list for that tab. The holder never switches tabs on its own: a tap only reports
 * the choice, and the content changes on the next bind with a new selectedTab. unbind clears the
 * button listeners.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder.amtv_widget

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.live.adapter.HorizontalEpisodesAdapter
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.ShowListItem

internal class LatestPopularWidgetViewHolder(
    view: View,
    pool: RecyclerView.RecycledViewPool,
    private val onTabSelected: (AmtvTab) -> Unit,
    onSliderItemClicked: (show: Show?, type: String?, selectedEpisode: Episode) -> Unit,
    onBottomLinkClicked: (show: Show?, tab: AmtvTab?) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val latestButton = itemView.findViewById<Button>(R.id.latestEpisodesBtn)
    private val popularButton = itemView.findViewById<Button>(R.id.popularEpisodesBtn)
    /**
     * One adapter per holder is kept for all binds, so bind only swaps its items through
     * updateItems.
     */
    private val episodesAdapter = HorizontalEpisodesAdapter(
        openEpisode = onSliderItemClicked,
        showAllItems =  onBottomLinkClicked
    )

    init {
        itemView.findViewById<RecyclerView>(R.id.recycler).apply {
            // Sharing the pool lets nested lists in different rows reuse each other's episode
            // views, and fixed size lets item changes skip re-measuring this recycler.
            setRecycledViewPool(pool)
            setHasFixedSize(true)
            adapter = episodesAdapter
        }
    }

    fun bind(item: ShowListItem.LatestPopularWidget) {
        // The when below has no else branch, so AmtvTab has only these two values and exactly one
        // button is marked selected.
        latestButton.isSelected = (item.selectedTab == AmtvTab.LATEST)
        popularButton.isSelected = (item.selectedTab == AmtvTab.POPULAR)

        // A tap does not change isSelected here; for example, tapping popular while LATEST is
        // shown calls onTabSelected(POPULAR), and the buttons stay as they are until bind runs
        // again.
        latestButton.setOnClickListener {
            onTabSelected(AmtvTab.LATEST)
        }
        popularButton.setOnClickListener {
            onTabSelected(AmtvTab.POPULAR)
        }

        episodesAdapter.updateItems(
            when (item.selectedTab) {
                AmtvTab.LATEST -> item.latestItems
                AmtvTab.POPULAR -> item.popularItems
            }
        )
    }

    fun unbind() {
        latestButton.setOnClickListener(null)
        popularButton.setOnClickListener(null)
    }
}
