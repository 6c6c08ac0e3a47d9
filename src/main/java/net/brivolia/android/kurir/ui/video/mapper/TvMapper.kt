/*
 * Turns a TV widget into the latest/popular list model and passes the selected tab through
 * unchanged.
 */
package net.brivolia.android.kurir.ui.video.mapper

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.TvWidget
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem.EpisodeUiModel
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem.LoadAllUiModel
import net.brivolia.android.kurir.ui.video.model.ShowListItem

fun TvWidget.toUiModel(selectedTab: AmtvTab): ShowListItem.LatestPopularWidget {
    // Each list ends with one load-all entry for its tab. For example, three latest episodes give
    // four items, and the last is a LoadAllUiModel for LATEST. No entry carries a show.
    val latestItems = latest.map { EpisodeUiModel(null,it.showType,it) } + listOf(LoadAllUiModel(null, AmtvTab.LATEST, R.string.all_latest))
    val popularItems = popular.map { EpisodeUiModel(null,it.showType,it) } + listOf(LoadAllUiModel(null, AmtvTab.POPULAR, R.string.all_popular))
    return ShowListItem.LatestPopularWidget(selectedTab,latestItems, popularItems)
}
