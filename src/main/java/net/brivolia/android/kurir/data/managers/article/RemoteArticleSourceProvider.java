/*
 * Answers the article-source calls with requests through ArticleService, each subscribed on the IO
 * scheduler. List responses are stamped with the injected clock's current time when they arrive.
 * The save and clear calls do nothing, and allowExpired is ignored, because nothing is stored
 * here.
 */
package net.brivolia.android.kurir.data.managers.article;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;

import me.fleka.vijesti.core.date.Clock;
import net.brivolia.android.kurir.core.rx.AppSchedulers;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.ArticleResponse;
import net.brivolia.android.kurir.data.models.analytics.ArticleAnalytics;
import net.brivolia.android.kurir.data.network.api.ArticleService;

/**
 * Loads article lists and article analytics from the API.
 */
public class RemoteArticleSourceProvider implements ArticleSourceProvider {

    public ArticleService articleService;
    public AppSchedulers schedulers;
    public Clock clock;

    public RemoteArticleSourceProvider(ArticleService articleService, AppSchedulers schedulers, Clock clock) {
        this.articleService = articleService;
        this.schedulers = schedulers;
        this.clock = clock;
    }

    /**
     * The server's default page size is used. Each response is stamped with the time it arrived.
     */
    @Override
    public Observable<ArticleListResponse> getArticles(String type, Long typeId, String query, int page, boolean allowExpired) {
        // toObservable turns the response into a one-item stream that emits once and completes, or
        // fails on an API error, which is what ArticleManagerImpl's concat expects of the remote
        // step. The timestamp comes from the Clock rather than the system, so it can be
        // controlled.
        return articleService.getArticleList(type, typeId, query, null, page)
                .subscribeOn(schedulers.getIo())
                .doOnSuccess(response -> response.setCreatedAt(new Date(clock.now())))
                .toObservable();
    }

    @Override
    public void saveArticles(String type, Long typeId, ArticleListResponse articleListResponse) {
        // no-op
    }

    @Override
    public void clearArticles(String type, Long typeId) {
        // no-op
    }

    @Override
    public Single<ArticleAnalytics> getSingleArticleAnalytics(long articleId) {
        // Analytics always come straight from the API.
        return articleService.getSingleArticleAnalytics(articleId)
                .subscribeOn(schedulers.getIo());
    }

    @Override
    public Single<ArticleResponse> getSingleArticle(long articleId, int type) {
        // Type 1 uses the flash-news endpoint, and any other value uses the regular article
        // endpoint.
        return (type == 1 ? articleService.getFlashSingle(articleId) : articleService.getSingle(articleId))
                .subscribeOn(schedulers.getIo());
    }
}
