/*
 * Read-only contract for playlist state: the type, show and current episode, the screen title, the
 * page counter and whether more can load. Items form a Set, so duplicate models collapse into one.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel

interface InitializedPlaylistState {
    val type: String?
    val showId: Long?
    val currentEpisodeId: Long?
    val canLoadMore: Boolean
    val screenTitle: String?
    val items: Set<ShowSingleUiModel>
    val page: Int
}
