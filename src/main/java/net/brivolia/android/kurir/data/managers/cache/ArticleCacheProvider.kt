/*
 * Caches article list responses in a HashMap keyed by type and typeId, stamping each one with the
 * clock's time when it is written. getCache treats entries older than a minute as expired and
 * drops them unless stale data is allowed. updateCache either replaces the cached entry or appends
 * a later page to it, so paging builds one growing response under one key.
 */
package net.brivolia.android.kurir.data.managers.cache

import java.util.Date

import me.fleka.vijesti.core.date.Clock

import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.ArticleListResponse

import timber.log.Timber

class ArticleCacheProvider(
    private val clock: Clock
) : ArticleCache {

    private val cacheMap = HashMap<String, ArticleListResponse>()

    override fun getCache(type: String, typeId: Long?, allowExpired: Boolean): ArticleListResponse? {
        val key = getCacheKey(type, typeId)

        // The return null inside apply exits getCache itself after the stale entry is removed;
        // with allowExpired set, the expired entry is returned unchanged.
        return cacheMap[key]?.apply {
            if (isExpired(this)) {
                if (!allowExpired) {
                    invalidateCache(type, typeId)
                    return null
                }
            }
        }
    }

    override fun updateCache(type: String, typeId: Long?, articleListResponse: ArticleListResponse) {
        val cacheKey = getCacheKey(type, typeId)
        articleListResponse.createdAt = Date(clock.now())

        if (cacheMap.containsKey(cacheKey)) {
            cacheMap[cacheKey]?.let {
                Timber.i("Has cachedResponse for %s with page %s", cacheKey, it.currentPage)

                // A page at or below the cached page counts as a reload. For example, page 1
                // arriving while page 3 is cached replaces the whole entry. A higher page is
                // appended to the cached object in place, which also takes the new status and
                // timestamp.
                if (articleListResponse.currentPage <= it.currentPage) {
                    Timber.i("Curr page less than cached, OVERRIDE")
                    cacheMap[cacheKey] = articleListResponse
                } else {
                    it.articleList.addAll(articleListResponse.articleList)
                    it.status = articleListResponse.status
                    it.createdAt = articleListResponse.createdAt
                }
            }
        } else {
            cacheMap[cacheKey] = articleListResponse
        }
    }

    override fun invalidateCache(type: String, typeId: Long?) {
        val cacheKey = getCacheKey(type, typeId)

        if (cacheMap.containsKey(cacheKey)) {
            cacheMap.remove(cacheKey)
        }
    }

    override fun getCacheKey(type: String, typeId: Long?): String {
        // Example: type news with id 5 gives news_5, and a null id gives news_.
        return "" + type + "_" + (typeId ?: "")
    }

    override fun containsArticle(type: String, typeId: Long?, article: Article): Boolean {
        // Relies on Article equality and skips the expiry check, so a stale entry still counts.
        return cacheMap[getCacheKey(type, typeId)]?.articleList?.contains(article) ?: false
    }

    private fun isExpired(articleListResponse: ArticleListResponse): Boolean {
        // An age strictly above 60,000 ms means expired, so an entry exactly one minute old is
        // still served.
        return (clock.now() - articleListResponse.createdAt.time) > MAX_CACHE_AGE_MILLIS
    }

    companion object {
        private const val MAX_CACHE_AGE_MILLIS = 60 * 1000L
    }

}
