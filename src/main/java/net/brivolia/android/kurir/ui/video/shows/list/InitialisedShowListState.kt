/*
 * Lets the Loading, Error and Loaded show-list states all be read through one shared set of list
 * items.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.model.ShowListItem

interface InitialisedShowListState : ViewModelState {
    val items: Set<ShowListItem>
}
