/*
 * Contract for caching one episode list per type and show pair, with key derivation, write, read
 * and invalidation.
 */
package net.brivolia.android.kurir.data.managers.video.episodes

import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse

interface EpisodesCache {

    fun getCacheKey(type: String?, showId: Long?): String
    fun updateCache(type: String?, showId: Long?, response: EpisodesListResponse)
    fun getCache(
        type: String?,
        showId: Long?,
        allowExpired: Boolean = false
    ): EpisodesListResponse?
    fun invalidateCache(type: String?, showId: Long?)
}
