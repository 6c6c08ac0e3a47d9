/*
 * Sealed show-list states: Uninitialized holds nothing, while Loading, Error and Loaded each
 * expose their item set through InitialisedShowListState.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.model.ShowListItem

sealed class ShowListsState : ViewModelState {

    object Uninitialized : ShowListsState()

    data class Loading(
        override val items: Set<ShowListItem>
    ) : ShowListsState(), InitialisedShowListState

    /**
     * Keeps the items next to the throwable, so a failure can leave the list in place.
     */
    data class Error(
        override val items: Set<ShowListItem>,
        val throwable: Throwable
    ) : ShowListsState(), InitialisedShowListState

    data class Loaded(
        override val items: Set<ShowListItem>,
        val canLoadMore: Boolean
    ) : ShowListsState(), InitialisedShowListState

}
