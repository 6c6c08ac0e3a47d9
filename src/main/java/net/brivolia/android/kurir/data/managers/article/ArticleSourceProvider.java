package net.brivolia.android.kurir.data.managers.article;

import io.reactivex.Observable;
import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.ArticleResponse;
import net.brivolia.android.kurir.data.models.analytics.ArticleAnalytics;

public interface ArticleSourceProvider {

    /**
     * An empty Observable means not found, so callers can fall through to another source. A local
     * source answers its cached pages (page and query are not used) and, with allowExpired, also a
     * stale list; a remote source loads the page.
     */
    Observable<ArticleListResponse> getArticles(String type, Long typeId, String query, int page, boolean allowExpired);

    void saveArticles(String type, Long typeId, ArticleListResponse articleListResponse);

    void clearArticles(String type, Long typeId);

    Single<ArticleAnalytics> getSingleArticleAnalytics(long articleId);

    Single<ArticleResponse> getSingleArticle(long articleId, int type);
}
