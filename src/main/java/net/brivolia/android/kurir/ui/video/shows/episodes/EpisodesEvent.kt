/*
 * Events specific to the episode list; ReloadFromCache carries an optional episode id.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes

import net.brivolia.android.kurir.ui.common.view.ViewEvent

sealed class EpisodesEvent : ViewEvent {
    data class ReloadFromCache(val lastEpisodeId: Long?) : EpisodesEvent()
}
