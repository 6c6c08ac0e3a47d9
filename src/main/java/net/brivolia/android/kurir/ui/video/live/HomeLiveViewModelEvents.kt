/*
 * A sealed set of view model events for the home live screen; its single case carries the Episode
 * to show.
 */
package net.brivolia.android.kurir.ui.video.live

import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.common.viewmodel.event.ViewModelEvent

internal sealed class HomeLiveViewModelEvents : ViewModelEvent {
    data class ShowEpisode(val episode: Episode) : HomeLiveViewModelEvents()
}
