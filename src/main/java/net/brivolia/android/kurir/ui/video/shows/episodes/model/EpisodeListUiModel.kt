/*
 * Sealed row types for the episode list: a show header, a section title and an episode row.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes.model

import androidx.annotation.StringRes

import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show

sealed class EpisodeListUiModel {
    data class ShowInfo(
        val show: Show,
    ): EpisodeListUiModel()

    /**
     * Both fields are optional, and the title view holder prefers title over titleRes.
     */
    data class TitleItem(
        val title: String? = null,
        @StringRes val titleRes: Int? = null
    ) : EpisodeListUiModel()

    data class EpisodeItem(
        val showTitle: String,
        val episode: Episode
    ) : EpisodeListUiModel()
}
