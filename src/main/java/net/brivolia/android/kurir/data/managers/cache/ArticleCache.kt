/*
 * Contract for paged article lists keyed by a type and an optional id, with expiry, invalidation
 * and membership checks; because allowExpired defaults to false, callers get null for stale
 * entries unless they ask for them.
 */
package net.brivolia.android.kurir.data.managers.cache

import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.ArticleListResponse

interface ArticleCache {

    fun getCache(type: String, typeId: Long?, allowExpired: Boolean = false): ArticleListResponse?

    fun updateCache(type: String, typeId: Long?, articleListResponse: ArticleListResponse)

    fun invalidateCache(type: String, typeId: Long?)

    fun getCacheKey(type: String, typeId: Long?): String

    fun containsArticle(type: String, typeId: Long?, article: Article): Boolean

}
