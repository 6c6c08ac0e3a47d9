/*
 * Exposes the show id, title and items shared by every initialized episodes state, so callers need
 * not match each one.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

interface InitializedEpisodesState : ViewModelState {

    val showId: Long
    val showTitle: String
    val items: List<EpisodeListUiModel>
}
