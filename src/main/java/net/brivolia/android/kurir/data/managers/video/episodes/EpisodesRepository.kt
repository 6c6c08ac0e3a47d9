/*
 * Entry point for loading episode lists by type or show and page; the flags choose cache, network
 * or both.
 */
package net.brivolia.android.kurir.data.managers.video.episodes

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse

interface EpisodesRepository {

    fun loadEpisodes(
        type: String?,
        showId: Long?,
        page: Int?,
        reload: Boolean = false,
        fromRemote: Boolean = false,
        fromCache: Boolean = false
    ): Observable<EpisodesListResponse>
}
