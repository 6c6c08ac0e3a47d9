package net.brivolia.android.kurir.data.managers.article;

import io.reactivex.Observable;
import io.reactivex.Single;

import net.brivolia.android.kurir.data.managers.article.excpetions.InvalidCacheException;
import net.brivolia.android.kurir.data.managers.cache.ArticleCache;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.ArticleResponse;
import net.brivolia.android.kurir.data.models.analytics.ArticleAnalytics;

/**
 * Article lists held in the ArticleCache; the cache keeps them for a minute and appends later
 * pages to the first. A list without a type (an article opened from a link) is not cached.
 */
public class LocalArticleSourceProvider implements ArticleSourceProvider {

    public ArticleCache articleCache;

    public LocalArticleSourceProvider(ArticleCache articleCache) {
        this.articleCache = articleCache;
    }

    @Override
    public Observable<ArticleListResponse> getArticles(String type, Long typeId, String query, int page, boolean allowExpired) {
        return Observable.defer(() -> {
            ArticleListResponse cached = type != null ? articleCache.getCache(type, typeId, allowExpired) : null;
            return cached != null ? Observable.just(cached) : Observable.<ArticleListResponse>empty();
        });
    }

    @Override
    public void saveArticles(String type, Long typeId, ArticleListResponse articleListResponse) {
        if (type != null) {
            articleCache.updateCache(type, typeId, articleListResponse);
        }
    }

    @Override
    public void clearArticles(String type, Long typeId) {
        if (type != null) {
            articleCache.invalidateCache(type, typeId);
        }
    }

    /**
     * Analytics are not cached.
     */
    @Override
    public Single<ArticleAnalytics> getSingleArticleAnalytics(long articleId) {
        return Single.error(new InvalidCacheException());
    }

    /**
     * Single articles are not cached either.
     */
    @Override
    public Single<ArticleResponse> getSingleArticle(long articleId, int type) {
        return Single.error(new InvalidCacheException());
    }
}
