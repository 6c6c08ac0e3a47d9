package net.brivolia.android.kurir.data.managers.article;

import io.reactivex.Observable;
import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.ArticleResponse;
import net.brivolia.android.kurir.data.models.analytics.ArticleAnalytics;

/**
 * Article lists by type (home, category, tag, search, ...) and type id, paged and cached, plus the
 * article text size setting.
 */
public interface ArticleManager {

    /**
     * Without forceRemote a valid cached list is answered first. A remote load starts again from
     * the first page with forceReload, and otherwise loads the page after the cached ones.
     */
    Single<ArticleListResponse> getArticles(String type, Long typeId, String query, boolean forceReload, boolean forceRemote);

    /**
     * Every cached article of the list; fails with InvalidCacheException when the cache is stale
     * or missing.
     */
    Single<ArticleListResponse> getAllArticles(String type, Long typeId);

    void clearArticles(String type, Long typeId);

    Single<ArticleAnalytics> getSingleArticleAnalytics(long articleId);

    /**
     * One article; type 1 is a flash news item.
     */
    Single<ArticleResponse> getSingleArticle(long articleId, int type);

    /**
     * 0 small, 1 normal, 2 large.
     */
    int getTextSize();

    void setTextSize(int textSize);

    /**
     * Emits the current text size, then each change.
     */
    Observable<Integer> getTextSizeAsObservable();
}
