/*
 * Combines a local cache source and a remote source into article lists. getArticles answers from
 * the cache when it can and otherwise loads a page remotely, saving the result back to the cache,
 * while getAllArticles reads only the cache. Every list and single article is handed out with its
 * Category filled in through CategoryManager. The text size is stored in preferences and mirrored
 * in a BehaviorSubject seeded at construction, so observers see only changes made through
 * setTextSize.
 */
package net.brivolia.android.kurir.data.managers.article;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import net.brivolia.android.kurir.data.managers.article.excpetions.InvalidCacheException;
import net.brivolia.android.kurir.data.managers.category.CategoryManager;
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.ArticleResponse;
import net.brivolia.android.kurir.data.models.analytics.ArticleAnalytics;

public class ArticleManagerImpl implements ArticleManager {

    public static final String TEXT_SIZE_KEY = "pref_article_text_size";
    public static final int DEFAULT_TEXT_SIZE = 1;

    public PreferenceManager preferenceManager;
    public ArticleSourceProvider remoteSource;
    public ArticleSourceProvider localSource;
    public CategoryManager categoryManager;
    public BehaviorSubject<Integer> textSizeSubject;

    public ArticleManagerImpl(PreferenceManager preferenceManager, ArticleSourceProvider remoteSource, ArticleSourceProvider localSource, CategoryManager categoryManager) {
        this.preferenceManager = preferenceManager;
        this.remoteSource = remoteSource;
        this.localSource = localSource;
        this.categoryManager = categoryManager;
        // Seeded from preferences, so a new subscriber immediately receives the stored size.
        this.textSizeSubject = BehaviorSubject.createDefault(getTextSize());
    }

    @Override
    public Single<ArticleListResponse> getArticles(String type, Long typeId, String query, boolean forceReload, boolean forceRemote) {
        // With forceRemote the local stream is empty, so concat moves straight on to the remote
        // load.
        Observable<ArticleListResponse> local = forceRemote
                ? Observable.empty()
                : localSource.getArticles(type, typeId, query, 0, false);
        // The page is chosen when the remote load starts, after the local lookup has dropped an
        // expired list; a stale list still tells which page comes next.
        Observable<ArticleListResponse> remote = Observable.defer(() ->
                remoteSource.getArticles(type, typeId, query, forceReload ? 0 : getNextPage(type, typeId), false))
                .doOnNext(response -> localSource.saveArticles(type, typeId, response));

        // concat subscribes to remote only after local completes empty, so a cache hit makes no
        // request.
        return Observable.concat(local, remote)
                .firstOrError()
                .map(this::withCategories);
    }

    @Override
    public Single<ArticleListResponse> getAllArticles(String type, Long typeId) {
        // Reads with allowExpired false, so a stale list fails here even though getNextPage still
        // sees it.
        return localSource.getArticles(type, typeId, null, 0, false)
                .firstElement()
                .switchIfEmpty(Single.error(new InvalidCacheException()))
                .map(this::withCategories);
    }

    @Override
    public void clearArticles(String type, Long typeId) {
        localSource.clearArticles(type, typeId);
    }

    @Override
    public Single<ArticleAnalytics> getSingleArticleAnalytics(long articleId) {
        return remoteSource.getSingleArticleAnalytics(articleId);
    }

    @Override
    public Single<ArticleResponse> getSingleArticle(long articleId, int type) {
        // Sets the category on the article in place before subscribers receive the response.
        return remoteSource.getSingleArticle(articleId, type)
                .doOnSuccess(response -> withCategory(response.getArticle()));
    }

    @Override
    public int getTextSize() {
        // Falls back to 1 (normal) when nothing is stored.
        return preferenceManager.getInt(TEXT_SIZE_KEY, DEFAULT_TEXT_SIZE);
    }

    @Override
    public void setTextSize(int textSize) {
        // The value is saved before it is emitted, so an observer that calls getTextSize reads the
        // new value.
        preferenceManager.saveInt(TEXT_SIZE_KEY, textSize);
        textSizeSubject.onNext(textSize);
    }

    @Override
    public Observable<Integer> getTextSizeAsObservable() {
        // hide stops callers from casting back to the subject and pushing values into it.
        return textSizeSubject.hide();
    }

    /**
     * Each article is handed out with the Category its category id names.
     */
    public final ArticleListResponse withCategories(ArticleListResponse response) {
        // Mutates each article in place and returns the same response object, which lets it be
        // used directly in map.
        for (Article article : response.getArticleList()) {
            withCategory(article);
        }
        return response;
    }

    public final void withCategory(Article article) {
        // Runs for every list handed out, cache hits included, so categories follow the manager's
        // current data.
        article.setCategory(categoryManager.getCategoryById(article.getCategoryId()));
    }

    /**
     * The page after the cached ones, or the first page when nothing is cached or the cached list
     * has no next page.
     */
    public final int getNextPage(String type, Long typeId) {
        // allowExpired is true here so a stale list still counts. blockingFirst(null) gives null
        // when the local stream is empty; the local source answers synchronously, so this does not
        // wait.
        ArticleListResponse cached = localSource.getArticles(type, typeId, null, 0, true).blockingFirst(null);
        // For example, a cached list whose next page is 3 gives 3. No cached list, or one without
        // a next page, gives 0.
        return cached != null && cached.hasNextPage() ? cached.getNextPage() : 0;
    }
}
