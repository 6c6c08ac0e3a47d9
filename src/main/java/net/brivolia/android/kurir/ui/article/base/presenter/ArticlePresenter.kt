/*
 * Presents a list of articles: load requests from the view are fetched on the io scheduler, paired
 * with ad targeting, and sent back to the view as a list or an error. Breaking news and visibility
 * streams run alongside, and all three subscriptions start only once createSubscriptions is
 * called. Two fields are shared between the streams: the article stream sets the analytics data
 * and the visibility stream sets the visible flag. A screen view is tracked only when both are
 * present.
 */
package net.brivolia.android.kurir.ui.article.base.presenter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import net.brivolia.android.kurir.analytics.FirebaseAppTracker
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.article.ArticleManager
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager
import net.brivolia.android.kurir.data.managers.banner.BannerManager
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.ArticleListResponse
import net.brivolia.android.kurir.data.models.BreakingNews
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData
import net.brivolia.android.kurir.mvp.BasePresenter
import net.brivolia.android.kurir.ui.article.base.Contract
import net.brivolia.android.kurir.ui.common.ResponseWrapper
import net.brivolia.android.kurir.ui.navigator.Navigator
import timber.log.Timber

/**
 * Shows articles in a list.
 */

class ArticlePresenter(
        private val view: Contract.ArticleView,
        private val type: String,
        private val typeId: Long?,
        private val viewEvents: Observable<Contract.ViewEvent>,
        private val breakingNewsEvents: Observable<Boolean>,
        private val articleManager: ArticleManager,
        private val bannerManager: BannerManager,
        private val breakingNewsManager: BreakingNewsManager,
        private val shouldShowBreakingNews: Boolean,
        private val navigator: Navigator,
        private val tracker: FirebaseAppTracker,
        private val visibilityChangeEvents: Observable<Boolean>,
        private val schedulers: AppSchedulers) : BasePresenter(), Contract.ArticlePresenter {

    /**
     * Set only from a successful first-page response; it stays null until one arrives.
     */
    private var analyticsData: AnalyticsData? = null
    /**
     * Updated only by the visibility stream and read by trackIfVisible.
     */
    private var visible = false

    /**
     * Called both when data arrives and when visibility changes, so whichever comes second fires
     * the tracking. For example, data loaded while hidden is not tracked until a later true
     * visibility event arrives.
     */
    private fun trackIfVisible() {
        Timber.d("Track if possible - visible: $visible, has data:${analyticsData != null}")
        if (visible) {
            analyticsData?.let { tracker.trackScreen(it) }
        }
    }

    override fun createSubscriptions() {
        addAll(loadArticles(), subscribeBreakingNews(), subscribeVisibility())
    }

    /**
     * Progress is shown before each request, and flatMapSingle lets several loads run at once. A
     * failed load becomes an error wrapper with an empty targeting list, so one failure does not
     * end the stream. Targeting always uses the presenter's own type and typeId, not the event's.
     */
    private fun loadArticles(): Disposable =
            viewEvents
                    .ofType(Contract.ViewEvent.ArticleLoadEvent::class.java)
                    .observeOn(schedulers.ui)
                    .doOnNext { view.showProgress() }
                    .flatMapSingle { event ->
                        articleManager.getArticles(event.type, event.typeId, event.query, event.forceReload,
                                event.forceRemote)
                                .subscribeOn(schedulers.io)
                                .map { ResponseWrapper(true, it) to bannerManager.getDFPTargeting(type, typeId) }
                                .onErrorReturn { ResponseWrapper<ArticleListResponse>(it) to listOf() }
                    }
                    .observeOn(schedulers.ui)
                    .doOnNext { (articlesResponseWrapper, dfpTargetingInfo) ->
                        if (articlesResponseWrapper.isSuccess) {
                            val currentPage = articlesResponseWrapper.response.currentPage
                            // Only page 0 replaces the analytics data. Loading page 2 leaves the
                            // data unchanged and tracks nothing.
                            if (currentPage == 0) {
                                Timber.d("Update analytics data")
                                analyticsData = articlesResponseWrapper.response.analyticsResponse
                                trackIfVisible()
                            }
                            view.showArticleList(articlesResponseWrapper.response, dfpTargetingInfo)
                        } else {
                            view.showError(articlesResponseWrapper.throwable)
                        }
                    }
                    .doOnError { Timber.e(it) }
                    .subscribe({}, {})

    /**
     * External articles open by URL. All others open in the article screen, using this presenter's
     * type and typeId.
     */
    override fun showArticle(article: Article) {
        if (article.isExternal) {
            navigator.openExternalUrl(article.url)
        } else {
            navigator.startArticleActivity(type, typeId, article.id, null)
        }
    }

    /**
     * When shouldShowBreakingNews is false, the filter drops every event and the view is never
     * touched. A true event fetches the latest news, while a false event hides it.
     */
    private fun subscribeBreakingNews(): Disposable =
            breakingNewsEvents
                    .observeOn(schedulers.ui)
                    .filter { shouldShowBreakingNews }
                    .flatMapSingle { isVisible ->
                        if (isVisible) {
                            // A fetch error is turned into a wrapper, so it hides the news without
                            // ending the stream.
                            breakingNewsManager.lastBreakingNews
                                    .map { ResponseWrapper(true, it) }
                                    .onErrorReturn { ResponseWrapper(it) }
                        } else {
                            // A false event becomes a wrapper marked unsuccessful, which sends the
                            // subscriber to hideBreakingNews.
                            Single.just(ResponseWrapper(false, BreakingNews()))
                        }
                    }
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.ui)
                    .subscribe({ responseWrapper ->
                        if (responseWrapper.isSuccess) {
                            view.showBreakingNews(responseWrapper.response)
                        } else {
                            view.hideBreakingNews()
                        }
                    }, { view.hideBreakingNews() })

    /**
     * Each event updates the visible flag first, so the trackIfVisible call that follows sees the
     * new value.
     */
    private fun subscribeVisibility(): Disposable =
            visibilityChangeEvents
                    .doOnNext {
                        Timber.d("Visibility change: $type $typeId $it")
                        visible = it
                        trackIfVisible()
                    }.subscribe({}, {})

    companion object
}
