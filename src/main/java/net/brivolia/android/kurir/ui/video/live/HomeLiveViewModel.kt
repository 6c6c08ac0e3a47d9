/*
 * Loads a live TV response and then a video config, and publishes the result as two LiveData
 * streams: the playing video (`videoState`) and the list shown beneath it (`listState`). View
 * events drive the loading: `ViewCreated` starts the first load, `LoadVideoEvent` reloads, and
 * `SwapVideos` exchanges the playing video with the alternative one. Screen analytics depend on
 * two pieces of shared state: the latest response's `analyticsData` and the visibility flag from
 * `viewVisibilityEvents`. A screen is tracked only when both are present. None of this runs until
 * `setupViewEvents` subscribes the observers.
 */
package net.brivolia.android.kurir.ui.video.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.analytics.FirebaseAppTracker
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.video.VideoRepository
import net.brivolia.android.kurir.data.models.LiveTvResponse
import net.brivolia.android.kurir.data.models.VideoConfig
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.viewmodel.BaseViewModel
import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.extensions.applyUserOptions
import net.brivolia.android.kurir.ui.video.extensions.toLiveVideo
import net.brivolia.android.kurir.ui.video.mapper.toUiModel
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.ClickAction
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem
import net.brivolia.android.kurir.ui.video.model.ShowListItem
import timber.log.Timber

class HomeLiveViewModel(
    private val videoRepository: VideoRepository,
    private val schedulers: AppSchedulers,
    private val viewVisibilityEvents: Observable<Boolean>,
    private val firebaseAppTracker: FirebaseAppTracker
) :
    BaseViewModel() {

    /**
     * Set only after a successful load. Until then `trackIfPossible` does nothing, even while the
     * screen is visible.
     */
    private var analyticsData: AnalyticsData? = null
    private var visible = false

    private val videoStateData = MutableLiveData<VideoState>(VideoState.Uninitialized)
    val videoState: LiveData<VideoState> = videoStateData

    private val listStateData = MutableLiveData<ListState>(ListState.Uninitialized)
    val listState: LiveData<ListState> = listStateData

    /**
     * Kept outside the list state so that a rebuilt list, for example after a reload, still shows
     * the last tab the user picked.
     */
    private var latestPopularTab = AmtvTab.LATEST

    /**
     * Called from both the load path and the visibility path, so whichever condition becomes true
     * last triggers tracking. It can fire again on every visibility-true event or reload.
     */
    private fun trackIfPossible() {
        Timber.d("Track if possible - visible: $visible, has data:${analyticsData != null}")
        if (visible) {
            analyticsData?.let { firebaseAppTracker.trackScreen(it) }
        }
    }

    sealed class VideoState : ViewModelState {
        object Uninitialized : VideoState()
        object Loading : VideoState()
        data class Loaded(val liveVideo: LiveVideo) : VideoState()
        data class Error(val throwable: Throwable?) : VideoState()
    }

    sealed class ListState : ViewModelState {
        object Uninitialized : ListState()
        object Loading : ListState()
        data class Loaded(val items: List<ShowListItem>) : ListState()
        data class Error(val throwable: Throwable?) : ListState()
    }

    /**
     * Safe to cast because `listStateData` starts at `Uninitialized` and is only ever assigned
     * non-null states.
     */
    fun currentListState() = listState.value as ListState

    private fun postListError(throwable: Throwable?) {
        listStateData.value = ListState.Error(throwable)
    }

    /**
     * The video at index 1 becomes the swappable item. With zero or one video the section is
     * empty.
     */
    private fun altVideoItems(response: LiveTvResponse, config: VideoConfig): List<ShowListItem> =
        response.videos.getOrNull(1)?.let {
            listOf(ShowListItem.AltVideoItem(it.applyUserOptions(config).toLiveVideo(), ClickAction.SwapVideos))
        } ?: emptyList()

    /**
     * Uses the text of the first video. Any null field becomes an empty string, so the info item
     * is always built when a first video exists.
     */
    private fun latestVideoItems(response: LiveTvResponse): List<ShowListItem> =
        response.videos.getOrNull(0)?.let {
            listOf(
                ShowListItem.ShowInfoItem(it.preheading ?: "", it.heading ?: "", it.lead ?: ""),
                ShowListItem.ShowDividerItem
            )
        } ?: emptyList()

    private fun tvWidgetItems(response: LiveTvResponse): List<ShowListItem> =
        response.tvWidget?.let {
            listOf(it.toUiModel(latestPopularTab), ShowListItem.ShowDividerItem)
        } ?: emptyList()

    private fun showsWidgetItems(response: LiveTvResponse): List<ShowListItem> =
        response.showsWidget?.let {
            listOf(
                ShowListItem.ShowTitleItem(
                    titleRes = R.string.shows_widget_title,
                    clickAction = ClickAction.OpenShows
                ),
                ShowListItem.ShowsWidget(it),
                ShowListItem.ShowDividerItem
            )
        } ?: emptyList()

    /**
     * Shows with null or empty episode lists are removed before indexing, so the divider check
     * counts only displayed shows. For example, with shows A, B (no episodes) and C, only A and C
     * appear, and a divider follows A only. Each displayed show adds a title, then an episodes row
     * ending with a load-all entry.
     */
    private fun showEpisodeItems(response: LiveTvResponse): List<ShowListItem> {
        val shows = response.shows ?: return emptyList()
        val items = mutableListOf<ShowListItem>()
        val showsWithEpisodes = shows.filter { !it.episodes.isNullOrEmpty() }
        showsWithEpisodes.forEachIndexed { index, show ->
            items.add(ShowListItem.ShowTitleItem(title = show.title, clickAction = ClickAction.OpenShow(show)))
            val episodes = show.episodes?.takeIf { it.isNotEmpty() }
                ?.map { EpisodeListItem.EpisodeUiModel(show, null, it) }
                ?.plus(listOf(EpisodeListItem.LoadAllUiModel(show, null, R.string.all_episodes)))
                ?: emptyList()
            items.add(ShowListItem.ShowEpisodesItem(episodes))
            // No divider after the last show
            if (index < showsWithEpisodes.size - 1) {
                items.add(ShowListItem.ShowDividerItem)
            }
        }
        return items
    }

    /**
     * The section order here is the on-screen order: alternative video, info, TV widget, shows
     * widget, episodes. Any missing section contributes nothing.
     */
    private fun postLoadedList(response: LiveTvResponse, config: VideoConfig) {

        val items = mutableListOf<ShowListItem>().apply {

            addAll(altVideoItems(response, config))
            addAll(latestVideoItems(response))
            addAll(tvWidgetItems(response))
            addAll(showsWidgetItems(response))
            addAll(showEpisodeItems(response))

        }
        listStateData.value = ListState.Loaded(items)
    }

    private fun postLiveVideo(response: LiveTvResponse, config: VideoConfig) {
        // Only the first video is used. If the response has no videos, the video state is left
        // unchanged, so it stays `Loading` after a load.
        val liveVideo = response.videos.map { it.applyUserOptions(config).toLiveVideo() }.getOrNull(0)
        liveVideo?.let { videoStateData.value = VideoState.Loaded(it) }
    }

    /**
     * A `liveTv` failure is caught, logged and posted as a list error, and the Maybe then
     * completes empty, so no config request is made. On success the config is fetched, and both
     * states plus analytics are set on the ui scheduler. A config failure is logged and posted as
     * a list error, then completed. In both failure cases the video state is not touched.
     */
    private fun loadHomeList(): Maybe<Pair<LiveTvResponse, VideoConfig>> {
        // Failures are wrapped in a Result so they end up as a list error instead of ending the stream
        return videoRepository.liveTv()
            .subscribeOn(schedulers.io)
            .map { Result.success(it) }
            .doOnError { Timber.e(it, "Error loading home list") }
            .onErrorReturn { Result.failure(it) }
            .observeOn(schedulers.ui)
            .doOnSuccess { if (it.isFailure) postListError(it.exceptionOrNull()) }
            .filter { it.isSuccess }
            .map { it.getOrNull()!! }
            .flatMapSingleElement { response ->
                videoRepository.videoConfig()
                    .subscribeOn(schedulers.io)
                    .map { response to it }
                    .observeOn(schedulers.ui)
                    .doOnSuccess { (liveTv, config) ->
                        postLiveVideo(liveTv, config)
                        // The list is built after the video state is posted, so a swap can only
                        // see a `Loaded` list once a loaded video already exists.
                        postLoadedList(liveTv, config)
                        // Stored before `trackIfPossible` so that an already-visible screen is
                        // tracked right away. If the screen is hidden, tracking waits for the next
                        // visibility-true event.
                        analyticsData = liveTv.analyticsData
                        trackIfPossible()
                    }
            }
            .doOnError {
                Timber.e(it, "Error loading video config")
                postListError(it)
            }
            .onErrorComplete()
    }

    /**
     * Only records the flag and retries tracking. Errors from the visibility stream are ignored.
     */
    private fun observeVisibility(): Disposable = viewVisibilityEvents
        .doOnNext {
            visible = it
            trackIfPossible()
        }
        .subscribe({}, {})

    /**
     * Loads only while the list is still `Uninitialized`, so a repeated `ViewCreated`, such as
     * after view recreation, does not reload. After a failed first load the state is `Error`, so
     * retrying needs `LoadVideoEvent`.
     */
    private fun observeViewCreated(viewEvents: Observable<ViewEvent>): Disposable =
        viewEvents.ofType(ViewCreated::class.java)
            .filter { currentListState() is ListState.Uninitialized }
            .doOnNext {
                videoStateData.value = VideoState.Loading
                listStateData.value = ListState.Loading
            }
            .flatMapMaybe { loadHomeList() }
            .subscribe({}, { Timber.e(it) })

    /**
     * Ignored until a first load has begun. Because `flatMapMaybe` merges, rapid events can run
     * overlapping loads, and the one that finishes last sets the final state.
     */
    private fun observeLoadVideo(viewEvents: Observable<ViewEvent>): Disposable =
        viewEvents.ofType(HomeLiveEvents.LoadVideoEvent::class.java)
            .filter { listStateData.value !is ListState.Uninitialized }
            .doOnNext {
                videoStateData.value = VideoState.Loading
                listStateData.value = ListState.Loading
            }
            .flatMapMaybe { loadHomeList() }
            .subscribe({}, {})

    /**
     * Both states must be `Loaded` and the list must contain an alternative video; otherwise the
     * event is dropped.
     */
    private fun observeSwapVideos(viewEvents: Observable<ViewEvent>): Disposable =
        viewEvents.ofType(HomeLiveEvents.SwapVideos::class.java)
            .filter { videoState.value is VideoState.Loaded && listState.value is ListState.Loaded }
            .filter { (listState.value as ListState.Loaded).items.any { item -> item is ShowListItem.AltVideoItem } }
            .doOnNext {
                // The alternative video starts playing and the previous one takes its place in the list
                val previousVideo = (videoState.value as VideoState.Loaded).liveVideo
                val alt = (listState.value as ListState.Loaded).items.filterIsInstance<ShowListItem.AltVideoItem>()
                    .first().videoItem
                val items = (listState.value as ListState.Loaded).items
                // The alternative video is forced to autoplay, because the swap is a user action.
                videoStateData.value = VideoState.Loaded(alt.copy(autoPlay = true))

                val mutableItems = items.toMutableList()
                val index = mutableItems.indexOfFirst { item -> item is ShowListItem.AltVideoItem }
                if (index >= 0) {
                    // The previously playing video takes the alternative slot with the same click
                    // action, so repeated swaps alternate between the two videos.
                    mutableItems[index] = ShowListItem.AltVideoItem(previousVideo, ClickAction.SwapVideos)
                }

                listStateData.value = ListState.Loaded(mutableItems.toList())
            }
            .subscribe({}, { Timber.e(it) })

    /**
     * The tab is always stored. If the list is loaded and contains a `LatestPopularWidget`, only
     * that item is replaced with the new selection; otherwise the stored tab is applied the next
     * time the list is built.
     */
    fun updateLatestPopularTab(tab: AmtvTab) {
        latestPopularTab = tab
        (currentListState() as? ListState.Loaded)?.let { state ->
            state.items.filterIsInstance<ShowListItem.LatestPopularWidget>().firstOrNull()?.let { widget ->
                val itemPosition = state.items.indexOf(widget)
                val newItem = widget.copy(selectedTab = tab)
                val newItems = state.items.toMutableList()
                newItems[itemPosition] = newItem
                listStateData.value = state.copy(items = newItems.toList())
            }
        }
    }


    /**
     * Wires the four observers in one place. `viewEvents` is shared by three of them, and each
     * filters for its own event type.
     */
    override fun setupViewEvents(viewEvents: Observable<ViewEvent>) {
        super.setupViewEvents(viewEvents)

        addAll(
            observeViewCreated(viewEvents),
            observeLoadVideo(viewEvents),
            observeSwapVideos(viewEvents),
            observeVisibility()
        )
    }
}
