/*
 * Presenter for a swipeable single-article screen. It turns view events into article-list loads,
 * cached or fresh, keeps only readable articles in two lists and reports the opened article's
 * position to the view. Share, comments, swipe and track handlers look up the article for an event
 * position in those lists, so they act only after a load has filled them. currentPosition is set
 * by each load and each swipe, and updateArticle redraws only the article at that index.
 * Breaking-news and text-size streams run on their own, and dispose closes the dialog before the
 * parent disposes the subscriptions.
 */
package net.brivolia.android.kurir.ui.article.single.presenter

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.article.ArticleManager
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.ArticleListResponse
import net.brivolia.android.kurir.data.models.BreakingNews
import net.brivolia.android.kurir.data.models.Subcategory
import net.brivolia.android.kurir.mvp.BasePresenter
import net.brivolia.android.kurir.ui.article.base.Contract as BaseContract
import net.brivolia.android.kurir.ui.article.single.Contract
import net.brivolia.android.kurir.ui.common.ResponseWrapper
import net.brivolia.android.kurir.ui.common.ResponseWrapperWithPosition
import timber.log.Timber

class ArticleSingleActivityPresenter(
    private val view: Contract.ArticleSingleActivityView,
    private val viewEvents: Observable<BaseContract.ViewEvent>,
    private val breakingNewsEvents: Observable<Boolean>,
    private val textSizeDialog: Contract.TextSizeDialog,
    private val articleId: Long,
    private val subcategory: Subcategory?,
    private val articleManager: ArticleManager,
    private val breakingNewsManager: BreakingNewsManager,
    private val schedulers: AppSchedulers
) : BasePresenter(), Contract.IArticleSingleActivityPresenter {

    /**
     * Ids of the pages, in the order the view received them. storeArticles rebuilds both lists
     * together; updateArticle changes only loadedArticles.
     */
    private val articleIds: MutableList<Long> = mutableListOf()
    private val loadedArticles: MutableList<Article> = mutableListOf()

    /**
     * Index of the page on screen. It is set to the opened article's index by each load and to the
     * event position by each swipe.
     */
    private var currentPosition: Int = 0

    override fun createSubscriptions() {
        // Hands all eight subscriptions to addAll at once, so none of the event handlers run
        // before this is called.
        addAll(
            subscribeToCacheLoad(),
            subscribeToLoad(),
            subscribeToSwipe(),
            subscribeToShare(),
            subscribeToComments(),
            subscribeToBreakingNews(),
            subscribeToTextSize(),
            subscribeToTrack()
        )
    }

    override fun dispose() {
        // The dialog is closed first, before the parent's dispose runs.
        textSizeDialog.dismiss()
        super.dispose()
    }

    private fun subscribeToComments(): Disposable {
        return viewEvents.ofType(Contract.ArticleCommentsEvent::class.java)
            .observeOn(schedulers.ui)
            .flatMapMaybe { articleMaybe(it.position) }
            .subscribe({ view.startArticleCommentsActivity(it) }, { Timber.e(it) })
    }

    /**
     * Cached-list load. Errors become a wrapper carrying the throwable and position 0, so a failed
     * load reaches showError and does not end the stream for later events.
     */
    private fun subscribeToCacheLoad(): Disposable {
        return viewEvents.ofType(BaseContract.ViewEvent.ArticleLoadCacheEvent::class.java)
            .observeOn(schedulers.ui)
            .flatMapSingle { event ->
                articleManager.getAllArticles(event.type, event.typeId)
                    .flatMap { storeArticles(it) }
                    .map { mapToResponse(it) }
                    .onErrorReturn { ResponseWrapperWithPosition(it, 0) }
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .subscribe({ showResponse(it) }, { Timber.e(it) })
    }

    /**
     * Same path as the cache load, but the request also carries a query and the force-reload and
     * force-remote flags.
     */
    private fun subscribeToLoad(): Disposable {
        return viewEvents.ofType(BaseContract.ViewEvent.ArticleLoadEvent::class.java)
            .observeOn(schedulers.ui)
            .flatMapSingle { event ->
                articleManager.getArticles(
                    event.type,
                    event.typeId,
                    event.query,
                    event.forceReload,
                    event.forceRemote
                )
                    .flatMap { storeArticles(it) }
                    .map { mapToResponse(it) }
                    .onErrorReturn { ResponseWrapperWithPosition(it, 0) }
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .subscribe({ showResponse(it) }, { Timber.e(it) })
    }

    private fun subscribeToShare(): Disposable {
        return viewEvents.ofType(Contract.ArticleShareEvent::class.java)
            .observeOn(schedulers.ui)
            .flatMapMaybe { articleMaybe(it.position) }
            .subscribe({ view.shareArticle(it) }, { Timber.e(it) })
    }

    private fun subscribeToBreakingNews(): Disposable {
        return breakingNewsEvents
            .observeOn(schedulers.ui)
            .flatMapSingle { event ->
                if (event) {
                    // A true event fetches the latest breaking news. A failure becomes a wrapper
                    // holding the throwable, which the subscriber below routes to
                    // hideBreakingNews.
                    return@flatMapSingle breakingNewsManager
                        .lastBreakingNews
                        .map { ResponseWrapper(true, it) }
                        .onErrorReturn { ResponseWrapper(it) }
                }
                // A false event makes no request. It sends a wrapper built with false and an empty
                // BreakingNews into the same isSuccess check.
                return@flatMapSingle Single.just(ResponseWrapper(false, BreakingNews()))
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .subscribe({ responseWrapper ->
                if (responseWrapper.isSuccess) {
                    view.showBreakingNews((responseWrapper.response as BreakingNews?))
                } else {
                    view.hideBreakingNews()
                }
            }, { view.hideBreakingNews() })
    }

    private fun subscribeToSwipe(): Disposable {
        return viewEvents.ofType(Contract.ArticleSwipeEvent::class.java)
            .observeOn(schedulers.ui)
            .doOnNext {
                // The position is stored before the lookup. If it is beyond the loaded articles,
                // nothing is shown now, but an article that updateArticle later places at that
                // index is shown.
                currentPosition = it.position
            }
            .flatMapMaybe { articleMaybe(it.position) }
            .subscribe({ showArticle(it) }, { Timber.e(it) })
    }

    private fun subscribeToTextSize(): Disposable {
        return viewEvents.ofType(Contract.TextSizeDialogShowEvent::class.java)
            .flatMap {
                // The dialog is opened with the saved size. Each size it emits is written back
                // through setTextSize.
                textSizeDialog.showTextSizeOptions(articleManager.getTextSize())
                    .observeOn(schedulers.ui)
                    .map { textSize -> textSize.textSize }
            }
            .subscribe({ articleManager.setTextSize(it) }, { Timber.e(it) })
    }

    private fun subscribeToTrack(): Disposable {
        return viewEvents.ofType(Contract.TrackEvent::class.java)
            .observeOn(schedulers.ui)
            .flatMapMaybe { event -> articleMaybe(event.position) }
            .filter { article -> !article.url.isNullOrEmpty() }
            .map { article -> article.url!! }
            .subscribe({ articleUrl -> view.trackArticleView(articleUrl) }, { Timber.e(it) })
    }


    private fun storeArticles(articleListResponse: ArticleListResponse): Single<ArticleListResponse> {
        // Both lists are cleared, so each load replaces the pages rather than adding to them.
        this.articleIds.clear()
        this.loadedArticles.clear()

        val response = ArticleListResponse()
        val articles = mutableListOf<Article>()
        articleListResponse.articleList.forEach { article ->
            if (!article.isExternal && !article.isSeparator && !article.isHeader) {
                articles.add(article)
                articleIds.add(article.id)
            }
        }
        // An opened article the list does not hold (a linked one) leads it; its page loads it by id.
        if (!articleIds.contains(articleId)) {
            // Example: list ids 5 and 7 with opened id 9 give pages [9, 5, 7], and the view starts
            // at 0.
            articles.add(0, Article(articleId))
            articleIds.add(0, articleId)
        }
        response.articleList = articles
        loadedArticles.addAll(articles)

        // Only the filtered list and the status are copied into the new response.
        response.status = articleListResponse.status

        return Single.just<ArticleListResponse>(response)
    }

    private fun articleMaybe(position: Int): Maybe<Article> {
        // The size check runs when the Maybe is subscribed. A position past the end completes
        // empty, so the caller's handler is skipped for that event.
        return Maybe.create { e ->
            if (loadedArticles.size > position) {
                e.onSuccess(loadedArticles[position])
            } else {
                e.onComplete()
            }
        }
    }

    private fun findPosition(articleId: Long): Int {
        val index = articleIds.indexOf(articleId)
        // An id that is not found falls back to page 0. After storeArticles the opened id is
        // always in the list.
        return if (index >= 0) index else 0
    }

    private fun mapToResponse(articleListResponse: ArticleListResponse): ResponseWrapperWithPosition<ArticleListResponse> {
        val position = findPosition(this.articleId)
        // Setting this on each load lets updateArticle redraw the opened page before any swipe has
        // happened.
        currentPosition = position
        return ResponseWrapperWithPosition(true, articleListResponse, position)
    }

    private fun showResponse(responseWrapper: ResponseWrapperWithPosition<ArticleListResponse>) {
        if (responseWrapper.isSuccess) {
            view.showArticles(responseWrapper.response.articleList, responseWrapper.position)
        } else {
            view.showError(responseWrapper.throwable)
        }
    }

    private fun showArticle(article: Article) {
        view.updateArticle(article)
        // A subcategory given at construction takes priority over the article's own category. If
        // both are null, the action bar is left unchanged.
        subcategory?.let { view.updateActionBar(it) } ?: article.category?.let {
            view.updateActionBar(it)
        }
    }

    override fun updateArticle(article: Article) {
        // Matching uses Article equality. A match is replaced in place; anything else is appended
        // at the end.
        if (loadedArticles.contains(article)) {
            loadedArticles[loadedArticles.indexOf(article)] = article
        } else {
            loadedArticles.add(article)
        }

        // Example: an article appended at index 3 is shown only while currentPosition is 3.
        if (loadedArticles.indexOf(article) == currentPosition) {
            showArticle(article)
        }
    }

}
