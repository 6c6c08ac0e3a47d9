/*
 * Shared contract for sources that emit episode lists for a type or show and a page.
 */
package net.brivolia.android.kurir.data.managers.video.episodes

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse

interface EpisodesSourceProvider {

    fun loadEpisodesList(
        type: String?,
        showId: Long?,
        page: Int?,
        allowExpired: Boolean = false
    ): Observable<EpisodesListResponse>
}
