/*
 * Drives a paged episode list for one show. Each view event type arriving through setupViewEvents
 * feeds its own Rx chain, which sets a Loading state, fetches a page from EpisodesRepository on
 * the io scheduler and folds the result into the LiveData state on the ui scheduler. The chains
 * share mutableState, nextPage, showId, analyticsData and visible. setupShow must run before
 * ViewCreated arrives, since the initial load dereferences showId with !!. Screen tracking fires
 * once the view is resumed and first-page analytics data exists, whichever happens later, and
 * again on each later resume.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import net.brivolia.android.kurir.analytics.FirebaseAppTracker
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.video.episodes.EpisodesRepository
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse
import net.brivolia.android.kurir.ui.common.adapter.LoadMoreEvent
import net.brivolia.android.kurir.ui.common.view.Reload
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.view.ViewPaused
import net.brivolia.android.kurir.ui.common.view.ViewResumed
import net.brivolia.android.kurir.ui.common.viewmodel.BaseViewModel
import net.brivolia.android.kurir.ui.video.extensions.acceptValidOnly
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class EpisodesListViewModel(
    private val firebaseAppTracker: FirebaseAppTracker,
    private val episodesRepository: EpisodesRepository,
    private val schedulers: AppSchedulers
) : BaseViewModel() {

    private val mutableState = MutableLiveData<EpisodesState>(EpisodesState.Uninitialized)

    val episodesState: LiveData<EpisodesState>
        get() = mutableState

    /**
     * Casts the current value, so it is read only after the state has been moved past
     * Uninitialized; each caller below first sets a Loading state or filters Uninitialized out.
     */
    private val currentState: InitializedEpisodesState
        get() = mutableState.value as InitializedEpisodesState

    /**
     * Page to request on the next load-more: reset to 0 by ViewCreated and Reload, then replaced
     * with response.status.nextPage after every successful fetch.
     */
    private var nextPage = 0
    private var showId: Long? = null
    private var analyticsData: AnalyticsData? = null

    private var visible = false

    /**
     * The first id wins and later calls are ignored, so the show stays fixed for the life of this
     * view model.
     */
    fun setupShow(showId: Long) {
        if (this.showId == null) {
            this.showId = showId
        }
    }

    override fun setupViewEvents(viewEvents: Observable<ViewEvent>) {
        super.setupViewEvents(viewEvents)

        val initialLoadDisposable = viewEvents.registerInitialLoadDisposable()
        val reloadDisposable = viewEvents.registerReloadDisposable()
        val loadMoreDisposable = viewEvents.registerLoadMoreDisposable()
        val cacheReloadDisposable = viewEvents.registerCacheReloadDisposable()
        val viewResumedDisposable = viewEvents.registerViewResumedDisposable()
        val viewPausedDisposable = viewEvents.registerViewPausedDisposable()

        addAll(initialLoadDisposable,
            reloadDisposable,
            loadMoreDisposable,
            cacheReloadDisposable,
            viewResumedDisposable,
            viewPausedDisposable)
    }

    /**
     * The Uninitialized filter lets only the first ViewCreated trigger a load, so a recreated view
     * reuses the existing state instead of fetching again.
     */
    private fun Observable<ViewEvent>.registerInitialLoadDisposable(): Disposable {
        return ofType(ViewCreated::class.java)
            .filter { mutableState.value is EpisodesState.Uninitialized }
            .doOnNext { nextPage = 0 }
            .doOnNext {
                // Title and items stay empty until the first page supplies the show.
                mutableState.value = EpisodesState.Loading(showId!!, "", emptyList())
            }
            .flatMap { fetchEpisodes(showId!!, nextPage) }
            .subscribe({}, { logError(it) })
    }

    /**
     * Keeps the current items on screen while loading and bypasses the cache; page 0 makes
     * updateEpisodes replace the whole list rather than append.
     */
    private fun Observable<ViewEvent>.registerReloadDisposable(): Disposable {
        return ofType(Reload::class.java)
            .doOnNext { nextPage = 0 }
            .doOnNext {
                mutableState.value = EpisodesState.Loading(currentState.showId,
                    currentState.showTitle,
                    currentState.items)
            }
            .flatMap { fetchEpisodes(showId!!, 0, true) }
            .subscribe({}, { logError(it) })
    }

    /**
     * throttleFirst drops load-more events within 500 ms of an accepted one, for example events at
     * 0 ms and 300 ms let only the first through, and the Loading filter blocks a second request
     * while one is in flight.
     */
    private fun Observable<ViewEvent>.registerLoadMoreDisposable(): Disposable {
        return ofType(LoadMoreEvent::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { mutableState.value !is EpisodesState.Uninitialized }
            .filter { mutableState.value !is EpisodesState.Loading }
            .doOnNext {
                mutableState.value = EpisodesState.Loading(currentState.showId,
                    currentState.showTitle,
                    currentState.items)
            }
            .flatMap { fetchEpisodes(currentState.showId, nextPage) }
            .subscribe({}, { logError(it) })
    }

    /**
     * The result is applied as page 0, so the list is rebuilt with the show header instead of
     * appended to.
     */
    private fun Observable<ViewEvent>.registerCacheReloadDisposable(): Disposable {
        return ofType(EpisodesEvent.ReloadFromCache::class.java)
            .filter { mutableState.value !is EpisodesState.Uninitialized }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                mutableState.value = EpisodesState.Loading(currentState.showId,
                    currentState.showTitle,
                    currentState.items)
            }
            .map { currentState.showId }
            .flatMap { showId ->
                episodesRepository.loadEpisodes(null, showId, null, false, false, true)
                    .subscribeOn(schedulers.io)
                    .map { it.acceptValidOnly() }
                    .observeOn(schedulers.ui)
                    .doOnNext { updateEpisodes(0, it) }
                    .doOnError { handleError(it) }
                    .map { }
                    .onErrorReturn { }
            }
            .subscribe({}, { logError(it) })
    }

    /**
     * Clearing the flag stops trackScreenIfPossible from sending while the view is paused.
     */
    private fun Observable<ViewEvent>.registerViewPausedDisposable(): Disposable {
        return ofType(ViewPaused::class.java)
            .doOnNext { visible = false }
            .subscribe({}, {})
    }

    private fun Observable<ViewEvent>.registerViewResumedDisposable(): Disposable {
        return ofType(ViewResumed::class.java)
            .doOnNext {
                visible = true
                trackScreenIfPossible()
            }
            .subscribe({}, {})
    }

    /**
     * Failures become an Error state and are swallowed by onErrorReturn, so the outer event chain
     * stays subscribed after a failed request and later events still load.
     */
    private fun fetchEpisodes(showId: Long, page: Int = 0, ignoreCache: Boolean = false): Observable<Unit> {
        return episodesRepository.loadEpisodes(null, showId, page, ignoreCache)
            .subscribeOn(schedulers.io)
            .map { it.acceptValidOnly() }
            .observeOn(schedulers.ui)
            .doOnNext { response ->
                if (page == 0 && analyticsData == null) {
                    analyticsData = response.analyticsData

                    trackScreenIfPossible()
                }
                updateEpisodes(page, response)
            }
            .doOnError { handleError(it) }
            .map { }
            .onErrorReturn { }
    }

    @MainThread
    private fun updateEpisodes(
        page: Int,
        response: EpisodesListResponse,
    ) {
        nextPage = response.status.nextPage
        // Page 0 builds a ShowInfo header followed by one EpisodeItem per episode, so 10 episodes
        // give 11 items; later pages append their episodes to the existing items using the stored
        // title.
        if (page == 0) {
            mutableState.value = EpisodesState.Loaded(currentState.showId,
                response.show!!.title,
                listOf(
                    EpisodeListUiModel.ShowInfo(response.show!!)
                ) + response.episodes.map {
                    EpisodeListUiModel.EpisodeItem(response.show!!.title, it)
                },
                response.status.hasNextPage())
        } else {
            mutableState.value = EpisodesState.Loaded(currentState.showId,
                currentState.showTitle,
                currentState.items + response.episodes.map {
                    EpisodeListUiModel.EpisodeItem(currentState.showTitle, it)
                },
                response.status.hasNextPage())
        }
    }

    /**
     * Sends nothing unless the view is visible and analytics data has arrived, so it is called
     * both after the first page and on every resume.
     */
    fun trackScreenIfPossible() {
        Timber.d("Track if possible - visible: $visible, has data:${analyticsData != null}")

        if (visible) {
            analyticsData?.let {
                firebaseAppTracker.trackScreen(it)
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        Timber.e(throwable, "Error loading playlist")
        // Keeps showId, title and items so the already loaded list stays shown alongside the
        // error.
        mutableState.value = EpisodesState.Error(currentState.showId,
            currentState.showTitle,
            currentState.items,
            throwable)
    }

    companion object
}
