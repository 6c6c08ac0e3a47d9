/*
 * Models the episodes screen as a sealed set of states: an uninitialized state with no data, and
 * three states that each carry the show id, title and current items through a shared interface, so
 * callers can read the list the same way in any of them.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

sealed class EpisodesState : ViewModelState {

    /**
     * Holds no show data, so it does not implement the shared interface.
     */
    object Uninitialized : EpisodesState()

    data class Loading(
        override val showId: Long,
        override val showTitle: String,
        override val items: List<EpisodeListUiModel>
    ) : EpisodesState(), InitializedEpisodesState

    /**
     * Keeps the items alongside a nullable error, so a failed load can still show what was already
     * listed.
     */
    data class Error(
        override val showId: Long,
        override val showTitle: String,
        override val items: List<EpisodeListUiModel>,
        val throwable: Throwable?
    ) : EpisodesState(), InitializedEpisodesState

    data class Loaded(
        override val showId: Long,
        override val showTitle: String,
        override val items: List<EpisodeListUiModel>,
        val canLoadMore: Boolean
    ) : EpisodesState(), InitializedEpisodesState
}
