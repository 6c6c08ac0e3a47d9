package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.common.view.ViewEvent

/**
 * View event whose only payload is one Episode.
 */
data class EpisodeClickedEvent(val episode: Episode) : ViewEvent
