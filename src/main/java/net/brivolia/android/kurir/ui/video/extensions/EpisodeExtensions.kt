/*
 * Prepares episode data for lists: drops episodes without a video, then wraps each remaining
 * episode in a UI model whose first two fields are null.
 */
package net.brivolia.android.kurir.ui.video.extensions

import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem

fun EpisodesListResponse.acceptValidOnly(): EpisodesListResponse =
    copy(
        episodes = episodes.filter { it.video != null }
    )

fun List<Episode>.toUiModel(): List<EpisodeListItem.EpisodeUiModel> =
    map { EpisodeListItem.EpisodeUiModel(null, null, it) }
