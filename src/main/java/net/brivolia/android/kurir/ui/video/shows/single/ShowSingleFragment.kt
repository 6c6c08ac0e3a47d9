/*
 * Shows a video player for one episode above a scrolling playlist of episodes. User actions go
 * into one PublishSubject: view creation with its arguments, resumes, episode clicks and retry.
 * That subject is merged with the adapter's load-more stream and handed to the view model. The
 * view model answers through LiveData. An updated episode replaces the child player fragment,
 * playlist states fill the adapter and rebuild a matching MediaItem list, and scroll events move
 * the recycler. observeState hands over the stream before ViewCreated is emitted, because a
 * PublishSubject delivers only to subscribers present at emission time.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.zalrarix.moa.player.VideoPlayerFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.databinding.FragmentShowSingleBinding
import net.brivolia.android.kurir.databinding.IncludeToolbarBinding
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.common.adapter.LoadMoreEvent
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.view.ViewResumed
import net.brivolia.android.kurir.ui.extensions.setNavigationResult
import net.brivolia.android.kurir.ui.extensions.viewBinding
import net.brivolia.android.kurir.ui.video.shows.single.adapter.PlaylistListAdapter
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShowSingleFragment : BaseFragment() {

    val binding by viewBinding(FragmentShowSingleBinding::bind)
    private val toolbarBinding: IncludeToolbarBinding by viewBinding(IncludeToolbarBinding::bind)

    private val configManager: ConfigManager by inject()

    /**
     * Set only in playEpisode, so reading it before the first episode plays throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var currentVideo: VideoArticle
    val eventSubject = PublishSubject.create<ViewEvent>()
    /**
     * A tap on a playlist row goes to the view model as an EpisodeClickedEvent instead of being
     * played directly.
     */
    val playlistAdapter = PlaylistListAdapter(
        playEpisode = { episode -> eventSubject.onNext(EpisodeClickedEvent(episode)) }
    )

    /**
     * The episode argument is mandatory: requireNotNull throws IllegalArgumentException when the
     * bundle lacks it.
     */
    val episode: Episode by lazy {
        requireNotNull(arguments?.getParcelable<Episode>(ARG_EPISODE))
    }

    /**
     * Both "show" and the literal text "null" become a Kotlin null, so later checks treat a show
     * listing like a missing type.
     */
    private val type: String? by lazy {
        arguments?.getString(ARG_TYPE)?.takeIf { it != "show" && it != "null" }
    }

    /**
     * getLong yields 0 for a missing key, so an id survives only if it is positive and the type
     * resolved to null. For example, type "show" with id 12 gives 12, while type "newest" with id
     * 12 gives null.
     */
    val showId: Long? by lazy {
        arguments?.getLong(ARG_SHOW_ID)?.takeIf {
            (it > 0L && type == null) || type == "null"
        }
    }

    val title: String? by lazy { arguments?.getString(ARG_TITLE) }
    /**
     * "newest" and "most_viewed" use string resources, and any other type falls back to the title
     * argument or an empty string.
     */
    val screenTitle: String by lazy {
        when (type) {
            "newest" -> getString(R.string.tab_najnovije)
            "most_viewed" -> getString(R.string.tab_popular)
            else -> title ?: ""
        }
    }

    val forceRemote: Boolean by lazy {
        arguments?.getBoolean(ARG_FORCE_REMOTE, false) ?: false
    }

    /**
     * Rebuilt from the playlist rows whenever the adapter receives new items, so it stays in the
     * same order as the adapter.
     */
    private val playlistItems = arrayListOf<MediaItem>()
    /**
     * Read lazily from the config on first playback, which keeps config access out of fragment
     * construction.
     */
    private val projectHash: String by lazy { configManager.getConfig().videoSetup.movProjectHash }
    private val playerId: String by lazy { configManager.getConfig().videoSetup.movPlayerId }

    private val viewModel: ShowSingleViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_show_single, container, false)

    override fun onResume() {
        super.onResume()
        eventSubject.onNext(ViewResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records true under ARG_UPDATE_CACHE_ON_RESULT for the previous destination as soon as
        // the view exists, whatever happens afterwards.
        setNavigationResult(key = ARG_UPDATE_CACHE_ON_RESULT, result = true)
        setupToolbar()
        setupRecycler()
        observeState()

        Timber.d("Load episodes for type $type show $showId")
        // Sent only after observeState has given the subject to the view model, so this first
        // event is not lost.
        eventSubject.onNext(ViewCreated(type, showId, episode, forceRemote))
    }

    private fun observeState() {
        viewModel.episodeState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EpisodeState.Updated -> playEpisode(state.episode)
                else -> Unit
            }
        }

        viewModel.playlistState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PlaylistState.Loading -> showLoading()
                is PlaylistState.Loaded -> {
                    // The title from the loaded state replaces the one set from the arguments in
                    // setupToolbar.
                    toolbarBinding.toolbarTitle.text = state.screenTitle
                    showPlaylist(state.items.toList(), state.canLoadMore)
                }
                is PlaylistState.Updated -> updatePlaylist(state.items.toList())
                is PlaylistState.Error -> showError()
                else -> Unit
            }
        }

        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShowSingleEvent.ScrollToPosition -> scrollToPosition(event.position)
            }
        }

        // The view model sees one stream, with no distinction between events from the fragment and
        // load-more requests from the adapter.
        viewModel.setupViewEvents(
            Observable.merge(
                eventSubject.hide(),
                playlistAdapter.loadMoreEvents()
            )
        )
    }

    private fun scrollToPosition(position: Int) {
        Timber.d("Scroll to position $position of total ${playlistAdapter.itemCount}")
        // Positions at or beyond the item count are ignored. For example, position 5 with 3 items
        // does nothing. Offset 0 puts the target row at the top edge.
        if (playlistAdapter.itemCount > position) {
            binding.recycler.layoutManager.let { manager ->
                (manager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarBinding.toolbar.navigationIcon?.setTint(Color.WHITE)
        toolbarBinding.toolbarLogo.visibility = View.GONE
        toolbarBinding.toolbarTitle.visibility = View.VISIBLE
        toolbarBinding.toolbarTitle.text = screenTitle
    }

    private fun setupRecycler() {
        // Turning off item animations keeps whole-list replacements from animating each row.
        binding.recycler.itemAnimator = null
        binding.recycler.adapter = playlistAdapter
    }

    private fun showPlaylist(items: List<ShowSingleUiModel>, canLoadMore: Boolean) {
        playlistItems.clear()
        playlistItems.addAll(items.filterIsInstance<ShowSingleUiModel.PlaylistItemUiModel>().map { it.episode.toMediaItem() })
        playlistAdapter.updateItems(items)
        // The flag is inverted: a page that cannot load more marks loading as complete, which
        // presumably stops further load-more events.
        playlistAdapter.setLoadingComplete(!canLoadMore)
    }

    private fun showError() {
        // Marking loading complete before the error view appears stops the adapter from requesting
        // more while the error is shown.
        playlistAdapter.setLoadingComplete(true)
        // Retry sends LoadMoreEvent through the same subject the view model already listens to.
        showCommonError(binding.root) { eventSubject.onNext(LoadMoreEvent) }
    }

    private fun showLoading() {
        // Nothing is shown while the playlist loads.
    }

    /**
     * The ad configuration is attached only when adTag is neither null nor empty, and the same tag
     * string serves as both the ad URI and the ads id.
     */
    private fun Episode.toMediaItem(): MediaItem {
        return MediaItem.Builder()
            .setMediaId(video.id.toString())
            .setUri(video.videoUrl)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(video.heading).build(),
            )
            .also { builder ->
                if (video.adTag.isNotNullNorEmpty()) {
                    builder.setAdsConfiguration(
                        MediaItem.AdsConfiguration.Builder(Uri.parse(video.adTag))
                            .setAdsId(video.adTag)
                            .build(),
                    )
                }
            }
            .build()
    }

    /**
     * Each call swaps in a new VideoPlayerFragment that autoplays. Missing heading, thumbnail, URL
     * or video id values become empty strings, and mute defaults to false.
     */
    private fun playEpisode(episode: Episode) {
        Timber.d("Load video url ${episode.video.videoUrl} with ad tag ${episode.video.adTag}")
        currentVideo = episode.video
        childFragmentManager.beginTransaction().replace(
            R.id.playerFragmentHolder,
            VideoPlayerFragment.create(
                VideoPlayerFragment.Config(
                    id = currentVideo.id.toString(),
                    heading = currentVideo.heading ?: "",
                    imageThumb = currentVideo.imageThumb ?: "",
                    videoUrl = currentVideo.videoUrl ?: "",
                    adTag = currentVideo.adTag,
                    autoPlay = true,
                    mute = currentVideo.options?.mute ?: false,
                    isLive = currentVideo.isLive,
                    trackingConfig = VideoPlayerFragment.TrackingConfig(
                        appName = "NewsApp",
                        appVersion = "4.9.7",
                        videoId = currentVideo.videoMovId ?: "",
                        videoTitle = currentVideo.heading ?: "",
                        screenName = "Video Single",
                        playerId = playerId,
                        projectHash = projectHash,
                        isLive = currentVideo.isLive
                    )
                )
            )
        ).commitNow()
        // commitNow has already applied this replacement, and this call flushes any other
        // transactions still queued on the child manager.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Unlike showPlaylist, this leaves the load-more completion flag unchanged and does not touch
     * the toolbar title.
     */
    private fun updatePlaylist(items: List<ShowSingleUiModel>) {
        playlistAdapter.updateItems(items)
        playlistItems.clear()
        playlistItems.addAll(items.filterIsInstance<ShowSingleUiModel.PlaylistItemUiModel>().map { it.episode.toMediaItem() })
    }

    companion object {

        /**
         * Bundle keys shared by the arguments read above and the navigation result key.
         */
        const val ARG_TYPE = "type"
        const val ARG_SHOW_ID = "show_id"
        const val ARG_EPISODE = "episode"
        const val ARG_TITLE = "extra_title"
        const val ARG_FORCE_REMOTE = "force_remote"
        const val ARG_UPDATE_CACHE_ON_RESULT = "update_cache_on_result"
    }
}
