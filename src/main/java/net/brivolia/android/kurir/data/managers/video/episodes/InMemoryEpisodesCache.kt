/*
 * Keeps episode lists in a HashMap keyed by type and show, with each entry stamped with the clock
 * time it was written. Reads drop entries older than an hour unless expired data is explicitly
 * allowed. Writes merge later pages into the existing entry, so one entry accumulates successive
 * pages.
 */
package net.brivolia.android.kurir.data.managers.video.episodes

import me.fleka.vijesti.core.date.Clock
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.managers.video.cache.CachedItem
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse
import timber.log.Timber
import java.util.Date
import java.util.HashMap

class InMemoryEpisodesCache(val clock: Clock) : EpisodesCache {

    companion object {
        /**
         * One hour. An entry counts as expired only once strictly more than this has passed since
         * createdAt.
         */
        private const val EXPIRATION_MILLIS = 3_600_000L
    }

    private val entries = HashMap<String, CachedItem<EpisodesListResponse>>()

    private fun CachedItem<*>.isExpired(clock: Clock): Boolean {
        return (clock.now() - createdAt.time) > EXPIRATION_MILLIS
    }

    override fun invalidateCache(type: String?, showId: Long?) {
        Timber.i("Should Invalidate cache for type $type show $showId")
        val key = getCacheKey(type, showId)
        if (entries.containsKey(key)) {
            Timber.i("Invalidate cache $key")
            entries.remove(key)
        }
    }

    override fun getCache(
        type: String?,
        showId: Long?,
        allowExpired: Boolean
    ): EpisodesListResponse? {
        val key = getCacheKey(type, showId)
        Timber.d("Check cache $key")

        // A missing key yields null. An expired entry is removed and yields null unless
        // allowExpired is set, in which case the stale data is returned as is.
        return entries[key]?.let {
            if (!allowExpired && it.isExpired(clock)) {
                Timber.d("Stale cache $key - invalidate")
                invalidateCache(type, showId)
                null
            } else {
                Timber.d("Has valid cache $key")
                it.item
            }
        }
    }

    /**
     * Example: type "shows" and showId 5 give key_type_shows_show_5_episodes, and with both null
     * the key is key_episodes. A type that fails isNotNullNorEmpty or equals the text "null" adds
     * nothing, so it shares a key with no type.
     */
    override fun getCacheKey(type: String?, showId: Long?): String = buildString {
        Timber.d(buildString {
            append("Generate key for type ")
            append(type)
            append(" and show ")
            append(showId)
        })
        append("key")
        if (type.isNotNullNorEmpty() && type != "null") append("_type_$type")
        if (showId != null) append("_show_$showId")
        append("_episodes")
    }

    override fun updateCache(type: String?, showId: Long?, response: EpisodesListResponse) {
        val key = getCacheKey(type, showId)

        if (entries.containsKey(key)) {
            val cachedResponse = entries[key]!!

            Timber.i(message = "Has cachedResponse for %s with page %s", key, cachedResponse.item.status.currentPage)
            val newPage = response.status.currentPage
            val cachedPage = cachedResponse.item.status.currentPage

            // A first-page response replaces the cached one entirely
            if (newPage == 0) {
                Timber.i("Curr page $newPage less or equal than cached $cachedPage for $key, OVERRIDE")
                entries[key] = CachedItem(response, Date(clock.now()))
            } else if (newPage == cachedPage) {

                Timber.i("Curr page $newPage equal with cached $cachedPage for $key, IGNORE")
                // IGNORE
            } else {
                // Any other page, lower or higher, is merged. For example, cached A,B plus
                // incoming B,C give A,B,C, with duplicates found by equals.
                Timber.i("Curr page $newPage larger than cached $cachedPage for $key, APPEND")
                val episodes = mutableListOf<Episode>()
                episodes.addAll(cachedResponse.item.episodes)
                response.episodes.forEach {
                    if (!episodes.contains(it)) {
                        episodes.add(it)
                    }
                }

                // Other fields come from the cached response and status from the new one, and the
                // timestamp is refreshed.
                entries[key] = CachedItem(
                    item = cachedResponse.item.copy(
                        episodes = episodes.toList(),
                        status = response.status
                    ),
                    createdAt = Date(clock.now())
                )
            }
        } else {
            // With no entry yet, the response is stored whatever its page.
            entries[key] = CachedItem(response, Date(clock.now()))
        }
    }

}
