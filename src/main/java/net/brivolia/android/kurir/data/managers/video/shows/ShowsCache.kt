/*
 * Contract for a keyed store of shows responses that can be read, replaced, merged with later
 * pages, and cleared.
 */
package net.brivolia.android.kurir.data.managers.video.shows

import net.brivolia.android.kurir.data.models.tv.ShowsResponse

interface ShowsCache {
    fun getCache(type: String, typeId: Long?, page: Int, allowExpired: Boolean = false): ShowsResponse?
    fun getCacheKey(type: String, typeId: Long?): String
    fun invalidateCache(type: String, typeId: Long?)
    fun updateCache(type: String, typeId: Long?, response: ShowsResponse)
}
