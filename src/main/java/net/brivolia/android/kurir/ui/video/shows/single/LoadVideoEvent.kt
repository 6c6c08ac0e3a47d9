/*
 * View event asking for video data by type and show. initialEpisodeId defaults to null, while
 * forceRemote has no default, so every caller must state it.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.ui.common.view.ViewEvent

data class LoadVideoEvent(
    val type: String?,
    val showId: Long?,
    val initialEpisodeId: Long? = null,
    val forceRemote: Boolean
) : ViewEvent
