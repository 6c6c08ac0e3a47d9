/*
 * Declares the view events the AMTV list sends beyond the shared lifecycle events.
 */
package net.brivolia.android.kurir.ui.video.amtv

import net.brivolia.android.kurir.ui.common.view.ViewEvent

sealed class AmtvEvent : ViewEvent {
    data class ReloadFromCache(val lastEpisodeId: Long?) : AmtvEvent()
}
