/*
 * Defines a view model event that carries a list position to scroll to.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.ui.common.viewmodel.event.ViewModelEvent

sealed class ShowSingleEvent : ViewModelEvent {
    data class ScrollToPosition(val position: Int) : ShowSingleEvent()
}
