/*
 * Shows a live video player above a pull-to-refresh list of shows and links both to
 * HomeLiveViewModel through Rx streams and LiveData. The fragment sends view events into a
 * PublishSubject: ViewCreated on resume, a load event on refresh and swap requests. Screen
 * visibility goes through a BehaviorSubject that is handed to the view model when it is built. The
 * view model answers through two LiveData states: the video state swaps in a new child player
 * fragment, and the list state feeds the adapter or shows an error. Adapter callbacks either
 * navigate within the nav graph or call the parent VideoHomeFragment.
 */
package net.brivolia.android.kurir.ui.video.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zalrarix.moa.player.VideoPlayerFragment
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.databinding.FragmentHomeLiveTvBinding
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.extensions.viewBinding
import net.brivolia.android.kurir.ui.video.VideoHomeFragment
import net.brivolia.android.kurir.ui.video.live.adapter.HomeShowListAdapter
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.ClickAction
import net.brivolia.android.kurir.ui.video.model.ShowListItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class HomeLiveFragment : BaseFragment() {
    private lateinit var adapter: HomeShowListAdapter

    private var liveVideo: LiveVideo? = null

    private val bindingDelegate = viewBinding(FragmentHomeLiveTvBinding::bind)
    private val configManager: ConfigManager by inject()
    private val viewEvents = PublishSubject.create<ViewEvent>()
    /**
     * Starts at false, so the view model sees the screen as hidden until markScreenAsVisible emits
     * true. Only the read-only hidden view is passed to the view model.
     */
    private val visibilitySubject = BehaviorSubject.createDefault(false)
    private val viewModel: HomeLiveViewModel by viewModel { parametersOf(visibilitySubject.hide()) }

    /**
     * Read from the config on first use, which is when the first loaded video builds its tracking
     * config.
     */
    private val playerId by lazy { configManager.config.videoSetup.movPlayerId }
    private val projectHash by lazy { configManager.config.videoSetup.movProjectHash }

    private val binding: FragmentHomeLiveTvBinding by bindingDelegate

    override fun markScreenAsInvisible() {
        super.markScreenAsInvisible()
        visibilitySubject.onNext(false)
    }

    override fun markScreenAsVisible() {
        super.markScreenAsVisible()
        visibilitySubject.onNext(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_live_tv, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just after the view is created, so coming back to the screen
        // sends ViewCreated again.
        viewEvents.onNext(ViewCreated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built anew for each view and assigned before the recycler uses it, because showItems
        // reads this lateinit field.
        adapter =
            HomeShowListAdapter(
                openShow = ::openShow,
                openEpisode = ::openEpisode,
                selectAmtvTab = ::onTabSelected,
                showAllItems = ::handleSelection,
                onClickAction = ::handleClickAction,
            )

        with(binding.recycler) {
            itemAnimator = null
            adapter = this@HomeLiveFragment.adapter
        }
        // Pull-to-refresh only emits a load event. The spinner is stopped later by showItems,
        // showError or a video Error state.
        binding.swipeRefreshLayout.setOnRefreshListener { requestLoadVideo() }
        observeViewModel()
    }

    fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun requestSwapVideos() {
        viewEvents.onNext(HomeLiveEvents.SwapVideos)
    }

    private fun observeViewModel() {
        viewModel.videoState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeLiveViewModel.VideoState.Loading -> showVideoLoading()
                is HomeLiveViewModel.VideoState.Loaded -> showVideo(state.liveVideo)
                is HomeLiveViewModel.VideoState.Error -> stopRefreshing()
                else -> Unit
            }
        }

        viewModel.listState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeLiveViewModel.ListState.Loading -> showVideoLoading()
                is HomeLiveViewModel.ListState.Loaded -> showItems(state.items)
                is HomeLiveViewModel.ListState.Error -> showError()
                else -> Unit
            }
        }

        // Called on every onViewCreated, after both observers are registered, each time with the
        // same underlying subject.
        viewModel.setupViewEvents(viewEvents.hide())
    }

    private fun handleClickAction(action: ClickAction) {
        // If the parent is not a VideoHomeFragment, OpenShows does nothing.
        when (action) {
            is ClickAction.OpenShows -> (parentFragment as? VideoHomeFragment)?.navigateToShows()
            is ClickAction.OpenShow -> openShow(action.show)
            is ClickAction.SwapVideos -> requestSwapVideos()
        }
    }

    private fun openEpisode(
        show: Show?,
        type: String?,
        episode: Episode,
    ) {
        findNavController().navigate(
            R.id.action_videoHomeFragment_to_showSingleFragment,
            Bundle().apply {
                // The episode's own showType takes priority over the type argument. When both are
                // null, no "type" key is written at all.
                if (episode.showType != null) {
                    putString("type", episode.showType)
                } else if (type != null) {
                    putString("type", type)
                }
                show?.let {
                    putString("extra_title", show.title)
                }
                putLong("show_id", episode.showId)
                putParcelable("episode", episode)
                // Always set, so the single-show screen is told to load from remote whichever path
                // opened it.
                putBoolean("force_remote", true)
            },
        )
    }

    private fun openShow(show: Show) {
        findNavController().navigate(
            R.id.action_videoHomeFragment_to_episodesListFragment,
            Bundle().apply {
                putParcelable("show", show)
            },
        )
    }

    private fun onTabSelected(tab: AmtvTab) = viewModel.updateLatestPopularTab(tab)

    private fun showItems(items: List<ShowListItem>) {
        adapter.updateItems(items)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showVideo(liveVideo: LiveVideo) {
        this.liveVideo = liveVideo
        // Each Loaded state replaces whatever player is in the holder with a new fragment built
        // from this video. commitNow applies the change synchronously, so the new player is
        // attached before this method returns.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.playerFragmentHolder,
                VideoPlayerFragment.create(
                    VideoPlayerFragment.Config(
                        id = liveVideo.id.toString(),
                        heading = liveVideo.heading.orEmpty(),
                        imageThumb = liveVideo.photo.orEmpty(),
                        videoUrl = liveVideo.url,
                        adTag = liveVideo.advertisingTagUrl,
                        autoPlay = liveVideo.autoPlay,
                        mute = liveVideo.startMuted,
                        isLive = liveVideo.isLive,
                        trackingConfig =
                            VideoPlayerFragment.TrackingConfig(
                                appName = "NewsPortal",
                                appVersion = "4.9.7",
                                videoId = liveVideo.videoMovId,
                                videoTitle = liveVideo.heading.orEmpty(),
                                screenName = "Video Home",
                                playerId = playerId,
                                projectHash = projectHash,
                                isLive = liveVideo.isLive,
                            ),
                    ),
                ),
            )
            .commitNow()
        // Also flushes any other transactions still queued on the child manager.
        childFragmentManager.executePendingTransactions()
    }

    private fun handleSelection(
        show: Show?,
        amtvTab: AmtvTab?,
    ) {
        // A show takes priority when both arguments are set. When both are null, nothing happens.
        when {
            show != null -> openShow(show)
            amtvTab != null -> navigateToTab(amtvTab)
        }
    }

    private fun showError() {
        binding.swipeRefreshLayout.isRefreshing = false
        // The retry action sends the same load event as pull-to-refresh.
        showCommonError(binding.homeLiveContent) { requestLoadVideo() }
    }

    private fun navigateToTab(amtvTab: AmtvTab) {
        // Only LATEST and POPULAR lead anywhere, and only when the parent is a VideoHomeFragment.
        // Any other tab is ignored.
        when (amtvTab) {
            AmtvTab.LATEST -> (parentFragment as? VideoHomeFragment)?.navigateToLatest()
            AmtvTab.POPULAR -> (parentFragment as? VideoHomeFragment)?.navigateToPopular()
            else -> Unit
        }
    }

    private fun requestLoadVideo() {
        viewEvents.onNext(HomeLiveEvents.LoadVideoEvent)
    }

    private fun showVideoLoading() {
        // no-op
    }

    companion object {
        fun create(): HomeLiveFragment = HomeLiveFragment()
    }
}
