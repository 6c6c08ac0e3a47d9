/*
 * Sealed row types for episode lists: an episode with its optional show and type, or a load-all
 * entry with a tab and a string resource title.
 */
package net.brivolia.android.kurir.ui.video.model

import androidx.annotation.StringRes
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show

sealed class EpisodeListItem {

    data class EpisodeUiModel(
        val show: Show?,
        val type: String?,
        val episode: Episode
    ) : EpisodeListItem()

    data class LoadAllUiModel(
        val show: Show?,
        val tab: AmtvTab?,
        @StringRes val title: Int
    ) : EpisodeListItem()
}
