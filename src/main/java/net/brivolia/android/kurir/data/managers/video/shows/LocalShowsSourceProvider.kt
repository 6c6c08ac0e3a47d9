/*
 * Serves shows from the cache as a source provider, and exposes clear and update so others can
 * write to it.
 */
package net.brivolia.android.kurir.data.managers.video.shows

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.tv.ShowsResponse

class LocalShowsSourceProvider(
    private val cache: ShowsCache
) : ShowsSourceProvider {

    fun clear(type: String, typeId: Long?) {
        cache.invalidateCache(type, typeId)
    }

    override fun loadShowsList(type: String, page: Int): Observable<ShowsResponse> {
        // Always passes a null typeId and refuses expired entries, which getCache also deletes. A
        // miss completes empty, so the next concat source runs.
        val item = cache.getCache(type, null, allowExpired = false, page = page)
        return if (item != null) {
            Observable.just(item)
        } else {
            Observable.empty()
        }
    }

    fun update(type: String, typeId: Long?, response: ShowsResponse) {
        cache.updateCache(type, typeId, response)
    }
}
