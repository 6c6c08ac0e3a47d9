/*
 * Turns view lifecycle and list events into episode list states for one request type.
 * setupViewEvents splits one event stream into six Rx subscriptions. The created, reload and
 * load-more paths fetch pages through loadEpisodes on the io scheduler, switch to the ui
 * scheduler, and fold each response into viewState. The cache path reads stored episodes only. The
 * subscriptions share nextPage, visible and analyticsData, and setUpType must run before any load
 * because requestType is lateinit.
 */
package net.brivolia.android.kurir.ui.video.amtv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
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

class AmtvViewModel(
    private val firebaseAppTracker: FirebaseAppTracker,
    private val episodesRepository: EpisodesRepository,
    private val schedulers: AppSchedulers
) : BaseViewModel() {

    /**
     * The value starts as Uninitialized, and only the initial-load path acts on that value; every
     * later state is a Loading, Loaded or Error holding items.
     */
    private val viewState = MutableLiveData<AmtvState>(AmtvState.Uninitialized)
    val episodesState: LiveData<AmtvState> = viewState
    private var visible = false

    /**
     * This is the page index for the next request. Created and reload reset it to 0, and every
     * applied response overwrites it with response.status.nextPage.
     */
    private var nextPage: Int = 0

    /**
     * This holds the first page's analytics. The screen is tracked only once both this is non-null
     * and the view is visible.
     */
    private var analyticsData: AnalyticsData? = null

    /**
     * The cast needs the current value to be an InitializedAmtvState. The load-more path filters
     * out Uninitialized before it reads this.
     */
    private val initializedState
        get() = viewState.value as InitializedAmtvState

    lateinit var requestType: String

    /**
     * The first type set wins, and later calls are ignored, so every request from this ViewModel
     * uses the same type.
     */
    fun setUpType(type: String) {
        if (!::requestType.isInitialized) {
            requestType = type
        }
    }

    override fun setupViewEvents(viewEvents: Observable<ViewEvent>) {
        super.setupViewEvents(viewEvents)

        // Each subscription picks one event type from the shared stream, so the six handlers run
        // independently.
        addAll(
            registerInitialLoadDisposable(viewEvents),
            registerReloadDisposable(viewEvents),
            registerLoadMoreDisposable(viewEvents),
            registerReloadFromCacheDisposable(viewEvents),
            registerViewResumedDisposable(viewEvents),
            registerViewPausedDisposable(viewEvents)
        )
    }

    /**
     * The filter lets the first load run only while the state is Uninitialized, so a repeated
     * ViewCreated does not refetch data that is already loaded.
     */
    private fun registerInitialLoadDisposable(viewEvents: Observable<ViewEvent>) =
        viewEvents.ofType(ViewCreated::class.java)
            .filter { viewState.value == AmtvState.Uninitialized }
            .doOnNext {
                this.nextPage = 0
            }
            .doOnNext {
                viewState.value = AmtvState.Loading(emptySet())
            }
            .flatMap {
                loadEpisodes(nextPage)
            }
            .subscribe(
                { Unit },
                ::logError
            )

    private fun registerLoadMoreDisposable(viewEvents: Observable<ViewEvent>): Disposable =
        viewEvents.ofType(LoadMoreEvent::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { viewState.value !is AmtvState.Uninitialized }
            .doOnNext {
                // Existing items stay in the Loading state, so the list keeps showing while the
                // next page loads.
                viewState.value = AmtvState.Loading(initializedState.items)
            }
            .flatMap {
                loadEpisodes(nextPage)
            }
            .subscribe(
                { Unit },
                ::logError
            )

    private fun registerReloadDisposable(viewEvents: Observable<ViewEvent>) =
        viewEvents.ofType(Reload::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                this.nextPage = 0
            }
            .doOnNext {
                viewState.value = AmtvState.Loading(emptySet())
            }
            .flatMap {
                // reload = true is passed to the repository and also lets loadEpisodes replace
                // analyticsData from the new first page.
                loadEpisodes(nextPage, reload = true)
            }
            .subscribe(
                { Unit },
                ::logError
            )

    private fun registerReloadFromCacheDisposable(viewEvents: Observable<ViewEvent>): Disposable =
        viewEvents.ofType(AmtvEvent.ReloadFromCache::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Current items stay visible while the cached copy is read.
                viewState.value = AmtvState.Loading(initializedState.items)
            }
            .flatMap {
                // The request is cache-only and has no page number. Its response is applied as
                // page 0, so it replaces the list and rebuilds the title item.
                episodesRepository.loadEpisodes(
                    requestType,
                    showId = null,
                    page = null,
                    reload = false,
                    fromRemote = false,
                    fromCache = true
                )
                    .subscribeOn(schedulers.io)
                    .map(AcceptValidEpisodes)
                    .observeOn(schedulers.ui)
                    .doOnNext { response ->
                        applyEpisodesResponse(response, page = 0)
                    }
                    .doOnError(::handleError)
                    .map(IgnoreCacheEpisodes)
                    .onErrorReturn(IgnoreCacheThrowable)
            }
            .subscribe(
                { Unit },
                ::logError
            )

    private fun registerViewResumedDisposable(viewEvents: Observable<ViewEvent>) =
        viewEvents.ofType(ViewResumed::class.java)
            .doOnNext {
                // Tracking is tried here and again when the first page arrives, so the screen is
                // tracked whichever of the two comes last.
                this.visible = true
                trackScreenIfPossible()
            }
            .subscribe(
                IgnoreResumed,
                IgnoreThrowableSilently
            )

    private fun registerViewPausedDisposable(viewEvents: Observable<ViewEvent>) =
        viewEvents.ofType(ViewPaused::class.java)
            .doOnNext {
                this.visible = false
            }
            .subscribe(
                IgnorePaused,
                IgnoreErrorSilently
            )

    /**
     * Each call sets an Error state through doOnError and then swallows the failure with
     * onErrorReturn. Because of this, the outer flatMap stream never terminates, and later events
     * still trigger loads.
     */
    private fun loadEpisodes(
        page: Int = 0,
        reload: Boolean = false
    ): Observable<Unit> {
        return episodesRepository.loadEpisodes(
            requestType,
            showId = null,
            page = page,
            reload = reload
        )
            .subscribeOn(schedulers.io)
            .map(AcceptValidEpisodes)
            .doOnNext { response ->
                // Analytics data is taken from the first page only
                if (page == 0 && (reload || analyticsData == null)) {
                    // This step runs before observeOn, so it runs on the io scheduler, and the
                    // visibility check inside trackScreenIfPossible reads visible from that
                    // thread.
                    analyticsData = response.analyticsData
                    trackScreenIfPossible()
                }
            }
            .observeOn(schedulers.ui)
            .doOnNext { response ->
                applyEpisodesResponse(response, page)
            }
            .doOnError(::handleError)
            .map(IgnoreEpisodes)
            .onErrorReturn(IgnoreThrowable)
    }

    private fun trackScreenIfPossible() {
        Timber.d("Track if possible - visible: $visible, has data:${analyticsData != null}")
        if (visible && analyticsData != null) {
            firebaseAppTracker.trackScreen(analyticsData!!)
        }
    }

    /**
     * Page 0 builds a fresh list made of a title item followed by the episodes, while any other
     * page appends its episodes to the current items. For example, a first page with 3 episodes
     * gives 4 items, and a next page with 2 episodes gives 6. Items are held in sets, so entries
     * that are equal by value appear once.
     */
    private fun applyEpisodesResponse(response: EpisodesListResponse, page: Int) {
        // nextPage is taken from every response, whichever page it was, before the state is built.
        nextPage = response.status.nextPage

        if (page == 0) {
            val titleItem: Set<EpisodeListUiModel> =
                setOf(EpisodeListUiModel.TitleItem(response.status.pageName))

            val episodeItems: List<EpisodeListUiModel.EpisodeItem> = response.episodes
                .map { episode ->
                    EpisodeListUiModel.EpisodeItem(
                        episode.showTitle ?: "",
                        episode
                    )
                }

            viewState.value = AmtvState.Loaded(
                titleItem + episodeItems,
                response.status.hasNextPage()
            )
        } else {
            val currentItems = initializedState.items
            viewState.value = AmtvState.Loaded(
                currentItems + response.episodes.map { episode ->
                    EpisodeListUiModel.EpisodeItem(episode.showTitle ?: "", episode)
                },
                response.status.hasNextPage()
            )
        }
    }

    private fun handleError(error: Throwable) {
        Timber.e(error, "Error loading playlist")
        // The Error state keeps the current items, so a failed page does not clear what is already
        // shown.
        viewState.value = AmtvState.Error(initializedState.items, error)
    }


    /**
     * These objects are named callbacks that discard their values and map streams to Unit, so
     * results are used only through side effects.
     */
    private object IgnoreEpisodes : (EpisodesListResponse) -> Unit {
        override fun invoke(response: EpisodesListResponse) {}
    }

    private object IgnoreResumed : (ViewResumed) -> Unit {
        override fun invoke(resumed: ViewResumed) {}
    }
    private object IgnorePaused : (ViewPaused) -> Unit {
        override fun invoke(paused: ViewPaused) {}
    }

    private object IgnoreCacheThrowable : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {}
    }

    private object IgnoreThrowable : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {}
    }

    /**
     * Every response passes through acceptValidOnly before it is applied or used for analytics.
     */
    private object AcceptValidEpisodes : (EpisodesListResponse) -> EpisodesListResponse {
        override fun invoke(response: EpisodesListResponse) = response.acceptValidOnly()
    }

    private object IgnoreThrowableSilently : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {}
    }

    private object IgnoreErrorSilently : (Throwable) -> Unit{
        override fun invoke(throwable: Throwable) {}
    }

    /**
     * A cache response has already been applied by this point, so only its completion is kept.
     */
    private object IgnoreCacheEpisodes : (EpisodesListResponse) -> Unit {
        override fun invoke(response: EpisodesListResponse) {}
    }

    companion object
}
