/*
 * Serves episode lists from an EpisodesCache, emitting the cached list once or completing empty
 * when none is available; page is not used.
 */
package net.brivolia.android.kurir.data.managers.video.episodes

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse

class LocalEpisodesSourceProvider(val cache: EpisodesCache) : EpisodesSourceProvider {

    fun clearList(type: String?, showId: Long?) {
        cache.invalidateCache(type, showId)
    }

    override fun loadEpisodesList(type: String?, showId: Long?, page: Int?, allowExpired: Boolean): Observable<EpisodesListResponse> {
        val cached = cache.getCache(type, showId, allowExpired)

        return if (cached != null) {
            Observable.just(cached)
        } else {
            Observable.empty<EpisodesListResponse>()
        }
    }

    /**
     * Called with each remote response, so the cache merges pages by its own rules.
     */
    fun updateList(type: String?, showId: Long?, response: EpisodesListResponse) {
        cache.updateCache(type, showId, response)
    }
}
