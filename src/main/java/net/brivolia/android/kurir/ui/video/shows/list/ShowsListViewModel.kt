/*
 * Drives a paged list of shows from view lifecycle and list events, and publishes each result as a
 * ShowListsState. setupViewEvents splits one event stream by type. Creation, reload and load-more
 * requests all go through load, which emits Loading, fetches one page from showsRepository and
 * then emits Loaded or Error. Resume and pause only toggle visibility. The fields page, analytics
 * and visible are shared across these subscriptions: page picks the next page to fetch, and screen
 * tracking fires only once page-0 analytics exist and the view is resumed.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.analytics.FirebaseAppTracker
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.video.shows.ShowsRepository
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.view.ViewPaused
import net.brivolia.android.kurir.ui.common.view.ViewResumed
import net.brivolia.android.kurir.ui.common.viewmodel.BaseViewModel
import net.brivolia.android.kurir.ui.video.model.ShowListItem
import timber.log.Timber

class ShowsListViewModel(
    private val firebaseAppTracker: FirebaseAppTracker,
    private val showsRepository: ShowsRepository,
    private val schedulers: AppSchedulers
) :
    BaseViewModel() {

    //region properties
    private var page: Int = 0
    /**
     * Set from a page-0 response and null until one succeeds, so trackIfVisible does nothing
     * before then.
     */
    private var analytics: AnalyticsData? = null
    /**
     * True between ViewResumed and ViewPaused, and checked by trackIfVisible.
     */
    private var visible = false
    //endregion

    init {
        // Starting in Uninitialized lets the first ViewCreated start a load. Once any other state
        // follows, later ViewCreated events are filtered out.
        updateState(ShowListsState.Uninitialized)
    }

    //region request handlers
    override fun setupViewEvents(viewEvents: Observable<ViewEvent>) {
        super.setupViewEvents(viewEvents)
        // All five subscriptions read the same event stream, each filtering it by event type.
        addAll(
                registerInitialLoadDisposable(viewEvents),
                registerReloadDisposable(viewEvents),
                registerLoadItemsDisposable(viewEvents),
                registerViewResumedDisposable(viewEvents),
                registerViewPausedDisposable(viewEvents)
        )
    }

    private fun registerInitialLoadDisposable(viewEvents: Observable<ViewEvent>): Disposable {
        val initialLoadEvents = viewEvents
                .ofType(ViewCreated::class.java)
                .filter { currentState is ShowListsState.Uninitialized }

        return initialLoadEvents.load()
    }

    private fun registerReloadDisposable(viewEvents: Observable<ViewEvent>): Disposable {
        val reloadEvents = viewEvents
                .ofType(ReloadItems::class.java)

        // reset forces page 0, which rebuilds the list from scratch and replaces the stored
        // analytics.
        return reloadEvents.load(reset = true)
    }


    private fun registerLoadItemsDisposable(viewEvents: Observable<ViewEvent>): Disposable {
        val loadItemsEvents = viewEvents
                .ofType(LoadItems::class.java)
                .throttleFirst(500, TimeUnit.MILLISECONDS)

        return loadItemsEvents.load()
    }

    private fun registerViewPausedDisposable(viewEvents: Observable<ViewEvent>) =
            viewEvents.ofType(ViewPaused::class.java)
                    .doOnNext { visible = false }
                    .subscribe(PausedEventIgnorer::ignorePaused, PauseErrorIgnorer::ignoreError)

    private fun registerViewResumedDisposable(viewEvents: Observable<ViewEvent>) =
            viewEvents.ofType(ViewResumed::class.java)
                    .doOnNext { visible = true; trackIfVisible() }
                    .subscribe(ResumedEventIgnorer::ignoreResumed, ResumeErrorIgnorer::ignoreError)

    @SuppressLint("TimberArgCount")
    internal fun trackIfVisible() {
        Timber.d("Track if possible - visible: $visible, has data:${analytics != null}")

        // Runs both on resume and when page-0 analytics arrive, so the screen is tracked as soon
        // as both conditions hold, and again on each later resume.
        if (visible) {
            analytics?.let {
                firebaseAppTracker.trackScreen(it)
            }
        }
    }


    /**
     * Each event first shows Loading with the current items, so the list stays on screen while the
     * page loads. concatMapSingle runs one request at a time, so overlapping loads wait for the
     * earlier one to finish.
     */
    private fun <T> Observable<T>.load(reset: Boolean = false) =
            this.doOnNext { updateState(ShowListsState.Loading(items)) }
                    .concatMapSingle { createPageSingle(reset) }
                    .observeOn(schedulers.ui)
                    .subscribe(
                            { updateState(it) },
                            ErrorLogger::logError
                    )
    //endregion

    //region state & items
    private val currentState: ShowListsState
        get() = viewState.value as ShowListsState

    /**
     * Empty when the state carries no list, such as Uninitialized, so the first Loading state
     * shows no items.
     */
    private val items: Set<ShowListItem>
        get() = (currentState as? InitialisedShowListState)?.items ?: emptySet()
    //endregion

    //region helpers
    @SuppressLint("CheckResult")
    private fun createPageSingle(reset: Boolean): Single<ShowListsState> {
        // A reset always asks for page 0. After each successful load `page` is set to the page
        // after the one loaded. A failed load leaves it alone, so the next LoadItems asks
        // for the same page again.
        return Single
                .just(if (reset) 0 else page)
                .flatMap { currentPage ->
                    val response = showsRepository.loadShows("home", currentPage)
                            .subscribeOn(schedulers.io)

                    // Failures are logged and then turned into an Error state that keeps the
                    // current items. The Single therefore never errors, and the subscription in
                    // load stays alive for later requests.
                    response
                            .map {
                                // Analytics of the first page are tracked on first load or on reload
                                if (currentPage == 0 && (reset || analytics == null)) {
                                    analytics = it.analytics
                                    trackIfVisible()
                                }
                                // hasNextPage becomes canLoadMore in the Loaded state built next.
                                mapItems(it.shows, currentPage) to it.status.hasNextPage()
                            }
                            .map<ShowListsState> {
                                ShowListsState.Loaded(
                                        items = it.first,
                                        canLoadMore = it.second
                                )
                            }
                            .doOnSuccess { page = currentPage + 1 }
                            .doOnError { ShowsErrorLogger.logError(it) }
                            .onErrorReturn { ShowListsState.Error(items = items, throwable = it) }
                }
    }

    @Suppress("LABEL_NAME_CLASH")
    private fun mapItems(
            shows: List<Show>,
            page: Int
    ): MutableSet<ShowListItem> {
        val checkedItems = mutableSetOf<ShowListItem>()

        // Page 0 starts a fresh set with a title and a divider ahead of the shows, dropping any
        // earlier items.
        return if (page == 0) {
            checkedItems.apply {
                add(ShowListItem.ShowTitleItem(titleRes = R.string.shows_widget_title))
                add(ShowListItem.ShowDividerItem)
            }

            checkedItems.addAll(shows.map {
                ShowListItem.ShowItem(
                        it
                )
            })
            checkedItems
        } else {
            // Later pages copy the current items and append shows not already listed, keeping
            // insertion order. With items {title, divider, A, B} and a page of B and C, the result
            // is {title, divider, A, B, C}.
            items.toMutableSet().apply {
                val newItems = shows.map { ShowListItem.ShowItem(it) }
                        .filter { !items.contains(it) }
                addAll(newItems)
            }
        }
    }
    //endregion

    private object PausedEventIgnorer {

        fun ignorePaused(paused: ViewPaused) {
        }
    }

    /**
     * Discards errors from the pause stream without logging them.
     */
    private object PauseErrorIgnorer {

        fun ignoreError(error: Throwable) {
        }
    }

    private object ResumedEventIgnorer {

        fun ignoreResumed(resumed: ViewResumed) {
        }
    }

    private object ResumeErrorIgnorer {

        fun ignoreError(error: Throwable) {
        }
    }

    private object ErrorLogger {

        /**
         * Logs errors that reach a load subscriber; in RxJava such an error also ends that
         * subscription.
         */
        fun logError(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    private object ShowsErrorLogger {

        fun logError(throwable: Throwable) {
            Timber.e(throwable, "Error loading shows")
        }
    }

    companion object
}
