/*
 * Defines the closed set of row models for a video show list, where each subclass carries the data
 * one kind of row needs, plus three string type constants.
 */
package net.brivolia.android.kurir.ui.video.model

import androidx.annotation.StringRes
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.live.LiveVideo

/**
 * Sealed, so a when over ShowListItem can be exhaustive without an else branch.
 */
sealed class ShowListItem {

    data class LatestPopularWidget(
        val selectedTab: AmtvTab,
        val latestItems: List<EpisodeListItem>,
        val popularItems: List<EpisodeListItem>
    ) : ShowListItem()

    data class ShowsWidget(val items: List<Show>) : ShowListItem()

    data class ShowEpisodesItem(val items: List<EpisodeListItem>) : ShowListItem()

    data class ShowItem(val show: Show) : ShowListItem()

    data class AltVideoItem(
        val videoItem: LiveVideo,
        val clickAction: ClickAction? = null
    ) : ShowListItem()

    /**
     * A singleton object because a divider carries no data, so every divider row is the same
     * instance.
     */
    object ShowDividerItem : ShowListItem()

    /**
     * Both title and titleRes default to null, so a caller may give either a literal string or a
     * string resource id.
     */
    data class ShowTitleItem(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val clickAction: ClickAction? = null
    ) : ShowListItem()

    data class ShowInfoItem(val preHeading: String, val heading: String, val body: String) : ShowListItem()

    data class TvShowWidgetUiModel(
        val title: String,
        val showId: Long,
        val showLogo: String,
        val items: List<EpisodeListItem>,
        val position: Int
    ) : ShowListItem()
}

/**
 * These are compile-time constants, so they can be used as when branch values and in annotations.
 */
const val AMTV_TYPE_LATEST = "newest"
const val AMTV_TYPE_POPULAR = "most_viewed"
const val AMTV_TYPE_SHOW = "show"
