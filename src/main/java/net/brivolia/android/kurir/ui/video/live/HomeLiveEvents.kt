/*
 * A sealed set of ViewEvent types: one carries a clicked Episode, and two are data-free signals.
 */
package net.brivolia.android.kurir.ui.video.live

import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.common.view.ViewEvent

sealed class HomeLiveEvents : ViewEvent {

    data class EpisodeClickEvent(val episode: Episode) : HomeLiveEvents()

    /**
     * Objects carry no data, so every dispatch reuses the single instance.
     */
    object LoadVideoEvent : HomeLiveEvents()

    object SwapVideos : HomeLiveEvents()

}
