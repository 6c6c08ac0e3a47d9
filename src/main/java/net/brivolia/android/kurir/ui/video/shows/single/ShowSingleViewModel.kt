/*
 * Runs a show's episode playlist screen by reacting to a stream of view events and publishing two
 * LiveData values: the playlist state and the currently selected episode. A view-created event
 * seeds a placeholder and loads the first page, load-more events fetch further pages, clicks move
 * the selection, and resume events re-track analytics. Each fetch runs on the io scheduler, is
 * mapped to a PlaylistState and is written back on the ui scheduler. The playlist moves from
 * Uninitialized to Loading and then to Loaded, Error or Updated, and the load-more and click
 * handlers rely on getInitializedState no longer being null by then.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.brivolia.android.kurir.analytics.FirebaseAppTracker
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.video.episodes.EpisodesRepository
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.common.adapter.LoadMoreEvent
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.view.ViewResumed
import net.brivolia.android.kurir.ui.common.viewmodel.BaseViewModel
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel
import timber.log.Timber

class ShowSingleViewModel(
    private val firebaseAppTracker: FirebaseAppTracker,
    private val episodesRepository: EpisodesRepository,
    private val schedulers: AppSchedulers
) : BaseViewModel() {

    private val playlistStateData = MutableLiveData<PlaylistState>()
    val playlistState: LiveData<PlaylistState> = playlistStateData

    private val episodeStateData = MutableLiveData<EpisodeState>()
    val episodeState: LiveData<EpisodeState> = episodeStateData

    /**
     * Seeding Uninitialized gives the filters in the initial-load and load-more handlers a defined
     * state to test before any event arrives.
     */
    init {
        playlistStateData.value = PlaylistState.Uninitialized
        episodeStateData.value = EpisodeState.Uninitialized
    }

    /**
     * Only a view-created event that arrives while the playlist is still Uninitialized starts a
     * load, so later view-created events are ignored once any state has been set.
     */
    private fun registerInitialLoadDisposable(viewEvents: Observable<ViewEvent>) = viewEvents.ofType(ViewCreated::class.java)
        .filter { playlistState.value is PlaylistState.Uninitialized }
        .doOnNext { episodeStateData.value = EpisodeState.Updated(episode = it.initialEpisode) }
        .doOnNext {
            // The placeholder Loading state, holding only the show title, makes
            // getInitializedState non-null before the fetch, which the error fallback in
            // loadEpisodes depends on through its non-null assertion.
            playlistStateData.value =
                PlaylistState.Loading(
                    type = it.type,
                    showId = it.showId,
                    screenTitle = "",
                    items = setOf(
                        ShowSingleUiModel.ShowTitleItem(it.initialEpisode.heading.orEmpty())
                    ),
                    page = 0,
                    canLoadMore = false,
                    currentEpisodeId = it.initialEpisode.id
                )
        }
        .flatMap { event ->
            loadEpisodes(
                type = event.type,
                showId = event.showId,
                initialEpisodeId = event.initialEpisode.id,
                page = 0,
                fromRemote = event.forceRemote,
                fromCache = !event.forceRemote
            )
                .observeOn(schedulers.ui)
                .doOnNext {
                    // This runs after loadEpisodes has already posted the Loaded state, so the
                    // index is looked up in the new items.
                    scrollToEpisode(event.initialEpisode.id)
                }
        }
        .subscribe({}, {})

    /**
     * Load-more events are dropped while Uninitialized or while a fetch is still Loading, so at
     * most one page request is in flight at a time.
     */
    private fun registerLoadMoreDisposable(viewEvents: Observable<ViewEvent>) = viewEvents.ofType(LoadMoreEvent::class.java)
        .filter { playlistState.value !is PlaylistState.Uninitialized && playlistState.value !is PlaylistState.Loading }
        .doOnNext { _ ->
            playlistStateData.value =
                PlaylistState.Loading(
                    type = this.getInitializedState()!!.type,
                    showId = this.getInitializedState()!!.showId,
                    screenTitle = this.getInitializedState()!!.screenTitle,
                    items = this.getInitializedState()!!.items,
                    page = this.getInitializedState()!!.page + 1,
                    canLoadMore = this.getInitializedState()!!.canLoadMore,
                    currentEpisodeId = this.getInitializedState()!!.currentEpisodeId
                )
        }
        .flatMap {
            // The doOnNext above has already stored Loading with page + 1, so this reads the next
            // page number back; for example, a stored page 2 requests page 3.
            loadEpisodes(
                type = this.getInitializedState()!!.type,
                showId = this.getInitializedState()!!.showId,
                initialEpisodeId = this.getInitializedState()!!.currentEpisodeId,
                page = this.getInitializedState()!!.page,
                fromRemote = true,
                fromCache = false
            )
        }
        .subscribe({}, {})

    /**
     * On resume, the screen is tracked again for the selected episode, but only if an episode has
     * been set and it carries analytics data.
     */
    private fun registerViewResumedDisposable(viewEvents: Observable<ViewEvent>) = viewEvents.ofType(ViewResumed::class.java)
        .doOnNext {
            (episodeState.value as? EpisodeState.Updated)?.episode?.analyticsData?.let {
                firebaseAppTracker.trackScreen(it)
            }
        }
        .subscribe({}, {})

    /**
     * Returns null for any state that is not an InitializedPlaylistState.
     */
    fun getInitializedState(): InitializedPlaylistState? = playlistState.value as? InitializedPlaylistState

    /**
     * Any error from the repository or the mapping is turned into an Error state instead of ending
     * the stream.
     */
    fun loadEpisodes(
        type: String?,
        showId: Long?,
        initialEpisodeId: Long?,
        page: Int,
        fromRemote: Boolean,
        fromCache: Boolean
    ) = episodesRepository.loadEpisodes(type, showId, page, false, fromRemote, fromCache)
        .subscribeOn(schedulers.io)
        .map<PlaylistState> { response ->
            if (page == 0) {
                // first page
                val title = response.show?.title ?: response.status.pageName
                // The initial episode is searched for only in this first page, so if it is absent
                // the header gets an empty title and duration and no screen is tracked.
                val initialEpisode = response.episodes.firstOrNull { it.id == initialEpisodeId }

                // Only remote loads are tracked here, so a first page served from cache sends no
                // screen event.
                if (fromRemote && initialEpisode?.analyticsData != null) {
                    firebaseAppTracker.trackScreen(initialEpisode.analyticsData)
                }

                // The episode info item comes first because markSelectedEpisode overwrites element
                // 0; if both the show title and the page name are null, title!! throws and
                // onErrorReturn turns that into an Error state.
                val header = setOf(
                    // add episode info metadata to playlist
                    ShowSingleUiModel.EpisodeInfoUiModel(
                        title = initialEpisode?.heading.orEmpty(),
                        duration = initialEpisode?.duration.orEmpty()
                    ),
                    // add show title to playlist
                    ShowSingleUiModel.ShowTitleItem(
                        title = title!!
                    )
                )

                // reload is true only for page 0 and false for appended pages.
                PlaylistState.Loaded(
                    type = type,
                    showId = showId,
                    items = header + response.episodes.toPlaylistItems(initialEpisodeId),
                    screenTitle = title,
                    page = response.status.currentPage,
                    canLoadMore = response.status.hasNextPage(),
                    currentEpisodeId = initialEpisodeId,
                    reload = true
                )
            } else {
                // remaining pages
                val state = getInitializedState()!!
                // Set union keeps the existing order and appends new items, skipping any item
                // equal to one already present.
                val items = state.items + response.episodes.toPlaylistItems(state.currentEpisodeId)
                PlaylistState.Loaded(
                    type = type,
                    showId = showId,
                    items = items,
                    screenTitle = state.screenTitle,
                    page = response.status.currentPage,
                    canLoadMore = response.status.hasNextPage(),
                    currentEpisodeId = state.currentEpisodeId,
                    reload = false
                )
            }
        }
        .onErrorReturn { e ->
            Timber.e(e, "Error loading cached episodes")
            // The page is set back by one, so retrying repeats the failed page; for example,
            // failing page 3 stores page 2, and the next load-more builds Loading with page 3
            // again.
            val state = getInitializedState()!!
            PlaylistState.Error(
                type = type,
                showId = showId,
                items = state.items,
                screenTitle = state.screenTitle,
                page = page - 1,
                canLoadMore = false,
                currentEpisodeId = state.currentEpisodeId,
                throwable = e
            )
        }
        .observeOn(schedulers.ui)
        .doOnNext { playlistStateData.value = it }

    /**
     * Clicks are throttled to the first one in each 500 ms window, and the selected episode
     * updates even before the playlist loads; the playlist itself changes only once initialized.
     */
    fun observeEpisodeClicks(viewEvents: Observable<ViewEvent>) = viewEvents.ofType(EpisodeClickedEvent::class.java)
        .throttleFirst(500, TimeUnit.MILLISECONDS, schedulers.io)
        .map { it.episode }
        .doOnNext {
            episodeStateData.value = EpisodeState.Updated(episode = it!!)
        }
        .filter { playlistState.value != PlaylistState.Uninitialized }
        .map<PlaylistState> { episode ->
            episode.analyticsData?.let {
                firebaseAppTracker.trackScreen(it)
            }

            val state = getInitializedState()!!
            // A fetch still in flight keeps the Loading type, so load-more stays blocked, and an
            // appended page builds on these re-marked items.
            if (state is PlaylistState.Loading) PlaylistState.Loading(
                type = state.type,
                showId = state.showId,
                screenTitle = state.screenTitle,
                items = markSelectedEpisode(state.items, episode),
                page = state.page,
                canLoadMore = state.canLoadMore,
                currentEpisodeId = episode.id
            ) else PlaylistState.Updated(
                type = state.type,
                showId = state.showId,
                screenTitle = state.screenTitle,
                items = markSelectedEpisode(state.items, episode),
                page = state.page,
                canLoadMore = state.canLoadMore,
                currentEpisodeId = episode.id
            )
        }
        .doOnError {
            Timber.e(it, "Error selecting item")
        }
        .onErrorReturn {
            // On failure the current state is emitted again, so the previous selection stays
            // shown.
            playlistState.value as PlaylistState // ignore new item, keep old one active
        }
        .observeOn(schedulers.ui)
        .doOnNext { playlistStateData.value = it }
        .subscribeOn(schedulers.io)
        .subscribe({}, ::logError)

    /**
     * The index is a position in the full items list, counting the header items before the
     * episodes.
     */
    fun scrollToEpisode(initialEpisodeId: Long) {
        try {
            val index = getInitializedState()?.items?.indexOfFirst {
                it is ShowSingleUiModel.PlaylistItemUiModel && it.episode.id == initialEpisodeId
            } ?: return
            createEvent(ShowSingleEvent.ScrollToPosition(index))
        } catch (e: Exception) {
            Timber.e(e, "Error calculating initial position")
        }
    }

    /**
     * Assumes items is non-empty with the episode info header at index 0; for [info, title, A
     * selected, B], selecting B gives [info for B, title, A, B selected].
     */
    fun markSelectedEpisode(items: Set<ShowSingleUiModel>, selected: Episode): Set<ShowSingleUiModel> {
        val updatedPlaylist = items.toMutableList()

        updatedPlaylist[0] = ShowSingleUiModel.EpisodeInfoUiModel(
            title = selected.heading.orEmpty(),
            duration = selected.duration
        )

        // deselect previous
        var index = updatedPlaylist.indexOfFirst { it is ShowSingleUiModel.PlaylistItemUiModel && it.isSelected }
        // A negative index means no item was marked, so there is nothing to clear.
        if (index >= 0) {
            val item = updatedPlaylist[index] as ShowSingleUiModel.PlaylistItemUiModel
            updatedPlaylist[index] = item.copy(isSelected = false)
        }

        // select current
        index = updatedPlaylist.indexOfFirst { it is ShowSingleUiModel.PlaylistItemUiModel && it.episode.id == selected.id }
        if (index >= 0) {
            val item = updatedPlaylist[index] as ShowSingleUiModel.PlaylistItemUiModel
            updatedPlaylist[index] = item.copy(isSelected = true)
        }

        // Converting back keeps the list's order, since Kotlin's default sets preserve insertion
        // order.
        return updatedPlaylist.toMutableSet().toSet()
    }

    /**
     * A null currentEpisodeId selects no item; otherwise only items whose episode id matches are
     * marked.
     */
    fun List<Episode>.toPlaylistItems(currentEpisodeId: Long?) = map {
        ShowSingleUiModel.PlaylistItemUiModel(
            image = it.thumbnail.orEmpty(),
            preHeading = it.showTitle.orEmpty(),
            heading = it.heading.orEmpty(),
            duration = it.duration,
            episode = it,
            isSelected = currentEpisodeId != null && it.id == currentEpisodeId
        )
    }

    companion object {}

    /**
     * Each handler subscribes at once to the same event stream, and the four resulting disposables
     * are handed to addAll together.
     */
    override fun setupViewEvents(viewEvents: Observable<ViewEvent>) {
        super.setupViewEvents(viewEvents)

        addAll(
            registerInitialLoadDisposable(viewEvents),
            registerLoadMoreDisposable(viewEvents),
            observeEpisodeClicks(viewEvents),
            registerViewResumedDisposable(viewEvents)
        )
    }
}
