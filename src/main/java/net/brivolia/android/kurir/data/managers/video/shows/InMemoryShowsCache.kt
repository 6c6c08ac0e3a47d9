/*
 * Keeps shows responses in memory for up to a minute, one entry per type and type id, and merges
 * successive pages into that entry. getCache returns an entry and removes it once stale unless the
 * caller allows expired data. updateCache either replaces the entry or appends a later page's
 * shows to it.
 */
package net.brivolia.android.kurir.data.managers.video.shows

import me.fleka.vijesti.core.date.Clock
import net.brivolia.android.kurir.data.managers.video.cache.CachedItem
import net.brivolia.android.kurir.data.models.tv.ShowsResponse
import timber.log.Timber
import java.util.Date

class InMemoryShowsCache(
    private val clock: Clock
) : ShowsCache {

    private val itemsByKey = hashMapOf<String, CachedItem<ShowsResponse>>()

    companion object {
        // Age limit in milliseconds, as it is compared with differences of Date.time values.
        private const val VALID_CACHE_TIME = 60_000L
    }

    private fun <T> isExpired(item: CachedItem<T>, clock: Clock): Boolean {
        // The comparison is strict, so an entry made at 1000 is still fresh at 61000 and expired
        // at 61001.
        return clock.now() - item.createdAt.time > VALID_CACHE_TIME
    }

    override fun getCacheKey(type: String, typeId: Long?): String {
        // A null typeId leaves a trailing underscore, so type "video" gives "video_".
        return "${type}_${typeId ?: ""}"
    }

    /**
     * The page argument is unused, because one entry per key holds all merged pages.
     */
    override fun getCache(type: String, typeId: Long?, page: Int, allowExpired: Boolean): ShowsResponse? {
        val key = getCacheKey(type, typeId)
        itemsByKey[key]?.let { cacheItem ->
            return if (!isExpired(cacheItem, clock) || allowExpired) {
                cacheItem.item
            } else {
                invalidateCache(type, typeId)
                null
            }
        }

        return null
    }

    override fun updateCache(type: String, typeId: Long?, response: ShowsResponse) {
        val key = getCacheKey(type, typeId)
        if (itemsByKey.containsKey(key)) {
            val cachedResponse = itemsByKey[key]!!
            Timber.i("Has cachedResponse for %s with page %s", key, cachedResponse.item.status.currentPage)

            // An equal or earlier page, such as page 0 after a refresh, replaces the entry. Cached
            // page 2 holding 50 shows plus page 3 with 25 gives 75 shows.
            if (response.status.currentPage <= cachedResponse.item.status.currentPage) {
                Timber.i("Curr page less than cached, OVERRIDE")
                itemsByKey[key] = CachedItem(response, Date(clock.now()))
            } else {
                // Later page: append its shows to the cached ones
                itemsByKey[key] = CachedItem(
                    cachedResponse.item.copy(
                        shows = cachedResponse.item.shows + response.shows,
                        status = response.status
                    ),
                    Date(clock.now())
                )
            }
        } else {
            itemsByKey[key] = CachedItem(response, Date(clock.now()))
        }
    }

    override fun invalidateCache(type: String, typeId: Long?) {
        val key = getCacheKey(type, typeId)
        if (itemsByKey.containsKey(key)) {
            itemsByKey.remove(key)
        }
    }
}
