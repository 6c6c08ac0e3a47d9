/*
 * A view event carrying a nullable show type and id, a required starting Episode and a forceRemote
 * flag.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.common.view.ViewEvent

data class ViewCreated(
    val type: String?,
    val showId: Long?,
    val initialEpisode: Episode,
    val forceRemote: Boolean
) : ViewEvent
