/*
 * Drives a single-article screen. Each load event from the view fetches the article and,
 * separately, its analytics data, while text-size and visibility streams update the view and the
 * tracking state. A loaded article goes to the activity presenter and then to one of three view
 * renderings. The screen is tracked only when the fragment is visible and analytics data is
 * present, whichever of the two comes last. Nothing happens until createSubscriptions runs, and
 * the last loaded article is kept so that link taps can be routed.
 */
package net.brivolia.android.kurir.ui.article.single.presenter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import net.brivolia.android.kurir.analytics.FirebaseAppTracker
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.article.ArticleManager
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData
import net.brivolia.android.kurir.mvp.BasePresenter
import net.brivolia.android.kurir.ui.article.single.Contract
import net.brivolia.android.kurir.ui.article.single.mapper.ArticleMapper
import net.brivolia.android.kurir.ui.common.ResponseWrapper
import net.brivolia.android.kurir.ui.navigator.Navigator
import timber.log.Timber

class ArticleSingleFragmentPresenter(
        private val activityPresenter: Contract.IArticleSingleActivityPresenter,
        private val view: Contract.ArticleSingleFragmentView,
        private val viewEvents: Observable<out net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent>,
        private val articleManager: ArticleManager,
        private val articleMapper: ArticleMapper,
        private val articleId: Long,
        private val page: Int,
        private val type: Int,
        private val navigator: Navigator,
        private val firebaseAppTracker: FirebaseAppTracker,
        private val visibilityChangeEvents: Observable<Boolean>,
        private val schedulers: AppSchedulers
) : BasePresenter(), Contract.IArticleSingleFragmentPresenter {

    /**
     * Last successfully loaded article; it stays null until a load succeeds, and a failed reload
     * leaves the previous article in place.
     */
    private var currentArticle: Article? = null
    /**
     * Set only by the analytics stream; a failed analytics fetch keeps whatever value was there
     * before.
     */
    private var analyticsData: AnalyticsData? = null
    private var visible = false

    override fun createSubscriptions() {
        addAll(
                subscribeArticleLoad(),
                subscribeTextSize(),
                subscribeVisibility(),
                subscribeAnalytics()
        )
    }

    override fun handleUrl(url: String) {
        // Before any article has loaded, the link is ignored.
        currentArticle?.apply { navigator.handleUrl(this, url) }
    }

    private fun handleArticleResponse(responseWrapper: ResponseWrapper<Article>) {
        if (responseWrapper.isSuccess) {
            // A successful wrapper is expected to carry a non-null article.
            val article = responseWrapper.response!!
            currentArticle = article
            activityPresenter.updateArticle(article)
            // External articles take precedence over type, so an external article with type 1
            // still gets the external view. Type 1 shows the body at the given page, and every
            // other type loads the URL extracted from the article.
            when {
                article.external -> {
                    view.showExternalArticle(article)
                }
                type == 1 -> {
                    view.showArticle(article, page)
                }
                else -> {
                    view.showArticleFromUrl(articleMapper.extractUrl(article))
                }
            }
        } else {
            view.showError(responseWrapper.throwable)
        }
    }

    private fun updateBodySize(bodySize: Int) {
        view.updateBodySize(bodySize)
    }

    private fun subscribeAnalytics(): Disposable {
        return viewEvents.ofType(Contract.ArticleSingleLoadEvent::class.java)
                .flatMapMaybe {
                    // Errors are logged and end only this inner fetch as an empty result, so the
                    // outer stream keeps reacting to later load events.
                    articleManager.getSingleArticleAnalytics(articleId)
                            .toMaybe()
                            .doOnError { logError(it) }
                            .onErrorComplete()
                }
                .doOnNext { analytics ->
                    analyticsData = analytics.analytics
                    trackScreenIfVisible()
                }
                .subscribe({ }, { })
    }

    private fun subscribeArticleLoad(): Disposable {
        return viewEvents.ofType(Contract.ArticleSingleLoadEvent::class.java)
                .flatMapSingle {
                    // The fetch runs on the io scheduler and is handled on the ui scheduler. A
                    // failure becomes an error wrapper for the view instead of ending the stream.
                    // With flatMapSingle, a second load event before the first finishes starts
                    // another fetch, and results are handled in completion order.
                    articleManager
                            .getSingleArticle(articleId, type)
                            .subscribeOn(schedulers.io)
                            .map { ResponseWrapper(true, it.mArticle) }
                            .doOnError { logError(it) }
                            .onErrorReturn { ResponseWrapper(it) }
                            .observeOn(schedulers.ui)
                            .doOnSuccess { handleArticleResponse(it) }
                }
                .subscribe({}, {})
    }

    private fun subscribeVisibility(): Disposable {
        return visibilityChangeEvents.doOnNext { visible ->
            Timber.d("Visibility change article: $articleId $visible")
            this.visible = visible
            trackScreenIfVisible()
        }.subscribe({}, {})
    }

    private fun subscribeTextSize(): Disposable {
        // View updates are moved to the ui scheduler, and stream errors are only logged.
        return articleManager.textSizeAsObservable
                .observeOn(schedulers.ui)
                .subscribe({
                    updateBodySize(it)
                }, {
                    logError(it)
                })
    }

    private fun trackScreenIfVisible() {
        Timber.d("Track if possible - visible: $visible, has data:${analyticsData != null}")
        // This is called from both the visibility and analytics streams, so tracking fires when
        // the later of the two arrives. For example, data arriving while visible tracks at once,
        // and each later change back to visible tracks again.
        if (visible) {
            analyticsData?.apply { firebaseAppTracker.trackScreen(this) }
        }
    }
}
