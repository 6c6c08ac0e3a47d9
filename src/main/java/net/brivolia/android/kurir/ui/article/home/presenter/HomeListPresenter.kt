/*
 * Turns the home screen's view events into background work and view updates for flash news, a
 * breaking live TV video (load, close, swap) and whole-screen reloads. setupViewEvents must be
 * given the view's event stream, and each resulting subscription is registered through
 * addSubscription. loadLiveVideo is the only writer of liveVideoId and breakingResponse.
 * closeLiveVideo reads the id and swapVideos reads and rewrites the response, so close and swap
 * events do nothing until a load has stored a response with a video.
 */
package net.brivolia.android.kurir.ui.article.home.presenter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.article.ArticleManager
import net.brivolia.android.kurir.data.managers.breaking.BreakingManager
import net.brivolia.android.kurir.mvp.BasePresenter
import net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent
import net.brivolia.android.kurir.ui.article.home.Contract
import net.brivolia.android.kurir.ui.article.home.Contract.HomeListViewEvent
import net.brivolia.android.kurir.ui.article.home.domain.HideBreakingLiveTv
import net.brivolia.android.kurir.ui.article.home.domain.LoadBreakingLiveTv
import net.brivolia.android.kurir.ui.article.home.models.BreakingVideoResponse
import timber.log.Timber

class HomeListPresenter(
    private val view: Contract.View,
    private val articleManager: ArticleManager,
    private val breakingManager: BreakingManager,
    private val loadBreakingLiveTv: LoadBreakingLiveTv,
    private val hideBreakingLiveTv: HideBreakingLiveTv,
    private val schedulers: AppSchedulers
) : BasePresenter(), Contract.Presenter {

    /**
     * Id of the main article from the last live load; null before any load, after a failed load or
     * when no main article came back.
     */
    private var liveVideoId: Long? = null
    /**
     * Starts as a no-video response so swap events arriving before any load are filtered out.
     */
    private var breakingResponse = BreakingVideoResponse(false)

    override fun setupViewEvents(viewEvents: Observable<ViewEvent>) {
        addSubscription(loadFlashNews(viewEvents))
        addSubscription(loadLiveVideo(viewEvents))
        addSubscription(closeLiveVideo(viewEvents))
        addSubscription(observeBreakingHome())
        addSubscription(swapVideos(viewEvents))
    }

    /**
     * distinctUntilChanged then filter reloads only when the flag turns true: the sequence false,
     * true, true, false, true causes two reloads.
     */
    private fun observeBreakingHome(): Disposable {
        return breakingManager.breakingHomeObservable()
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnNext { Timber.d("RELOAD SCREEN BREAKING_HOME") }
            .subscribe(
                { view.reloadScreen() },
                { e -> Timber.e(e, "Error checking screen") }
            )
    }

    private fun loadFlashNews(viewEvents: Observable<ViewEvent>): Disposable {
        return viewEvents
            .ofType(HomeListViewEvent.LoadFlashNews::class.java)
            .flatMapMaybe {
                // A failed fetch is reported to the view, then turned into an empty completion, so
                // the outer stream stays subscribed and later LoadFlashNews events still fetch.
                articleManager
                    .getArticles("flashnews", null, null, true, true)
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.ui)
                    .doOnError { view.onFlashNewsError(it) }
                    .toMaybe()
                    .onErrorComplete()
            }.map { it.articleList }
            .observeOn(schedulers.ui)
            .subscribe(
                { view.onFlashNewsLoaded(it) },
                { view.onFlashNewsError(it) }
            )
    }

    private fun loadLiveVideo(viewEvents: Observable<ViewEvent>): Disposable {
        return viewEvents
            .ofType(HomeListViewEvent.LoadLiveVideo::class.java)
            .flatMapSingle {
                // A failed load is replaced by a no-video response, so the view hides live TV and
                // the event stream keeps running instead of ending.
                loadBreakingLiveTv.invoke()
                    .doOnError { liveVideoId = null }
                    .onErrorReturn { BreakingVideoResponse(false) }
            }.doOnNext {
                // Stored before moving to the UI thread; close and swap read these fields.
                breakingResponse = it
                liveVideoId = it.mainArticle?.id
            }
            .observeOn(schedulers.ui)
            .subscribe(
                {
                    if (it.hasBreakingVideo) {
                        view.showLiveTv(it.mainArticle, it.altArticle)
                    } else view.hideLiveTv()
                },
                { Timber.e(it) }
            )
    }

    private fun closeLiveVideo(viewEvents: Observable<ViewEvent>): Disposable {
        return viewEvents
            .ofType(HomeListViewEvent.CloseLiveVideo::class.java)
            .filter { liveVideoId != null }
            .flatMapMaybe {
                // The non-null assertion relies on the filter above. A failure is logged and
                // completes empty, so the view is not asked to hide and later close events are
                // still handled.
                hideBreakingLiveTv.invoke(liveVideoId!!)
                    .doOnError { Timber.e(it) }
                    .toMaybe()
                    .onErrorComplete()
            }
            .observeOn(schedulers.ui)
            .subscribe({ view.hideLiveTv() }, { Timber.e(it) })
    }

    override fun createSubscriptions() {

    }

    /**
     * Swap example: main A with alternative B becomes main B with alternative A. If B has options,
     * its copy gets showOnTop set to true. The swapped response replaces the stored one, so a
     * second swap puts A back as main.
     */
    private fun swapVideos(viewEvents: Observable<ViewEvent>): Disposable {
        return viewEvents
            .ofType(HomeListViewEvent.SwapVideos::class.java)
            .filter { breakingResponse.hasBreakingVideo && breakingResponse.altArticle != null }
            .map {
                // The alternative video becomes the main one and the main one becomes the alternative
                breakingResponse.copy(
                    mainArticle = breakingResponse.altArticle!!.copy(
                        options = breakingResponse.altArticle!!.options?.copy(showOnTop = true)
                    ),
                    altArticle = breakingResponse.mainArticle
                )
            }
            .doOnNext { breakingResponse = it }
            .observeOn(schedulers.ui)
            .subscribe(
                { breakingArticle ->
                    if (breakingArticle.hasBreakingVideo) {
                        view.showLiveTv(breakingArticle.mainArticle, breakingArticle.altArticle)
                    } else {
                        view.hideLiveTv()
                    }
                },
                { Timber.e(it) }
            )
    }
}
