/*
 * A sealed set of view model events, so a when over it can be exhaustive.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.common.viewmodel.event.ViewModelEvent

sealed class ShowListsEvents : ViewModelEvent{
    data class OpenShow(
            val show: Show
    ) : ShowListsEvents()
}
