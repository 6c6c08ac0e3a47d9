/*
 * Holds the list screen's view-model states. Uninitialized holds no items. Loading, Loaded and
 * Error each expose their item set through InitializedAmtvState, so it can be read without
 * matching the exact state.
 */
package net.brivolia.android.kurir.ui.video.amtv

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

sealed class AmtvState : ViewModelState {
    object Uninitialized: AmtvState()

    data class Loading(override val items: Set<EpisodeListUiModel>) : AmtvState(), InitializedAmtvState

    data class Loaded(override val items: Set<EpisodeListUiModel>, val canLoadMore: Boolean) : AmtvState(), InitializedAmtvState

    data class Error(override val items: Set<EpisodeListUiModel>, val throwable: Throwable?): AmtvState(), InitializedAmtvState
}
