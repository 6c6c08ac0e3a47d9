/*
 * Shows a show's episodes in a paged list with pull-to-refresh, and passes user and lifecycle
 * signals to EpisodesListViewModel. Screen events go into one BehaviorSubject, which is merged
 * with the adapter's load-more events and handed to the view model. LiveData state comes back and
 * drives the spinner, the refresh indicator and the list contents. onViewCreated sets up the
 * toolbar, then the adapter, then observation, because the state observer and the merged stream
 * both need the adapter. Tapping an episode opens the single-show screen with that episode in its
 * arguments.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.databinding.FragmentEpisodesListBinding
import net.brivolia.android.kurir.databinding.IncludeToolbarDarkBinding
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.common.view.Reload
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.view.ViewPaused
import net.brivolia.android.kurir.ui.common.view.ViewResumed
import net.brivolia.android.kurir.ui.extensions.getNavigationResult
import net.brivolia.android.kurir.ui.extensions.viewBinding
import net.brivolia.android.kurir.ui.video.shows.episodes.adapter.EpisodesListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EpisodesListFragment : BaseFragment() {

    private val binding by viewBinding(FragmentEpisodesListBinding::bind)
    private val toolbarBinding by viewBinding(IncludeToolbarDarkBinding::bind)

    private val show by lazy {
        arguments?.getParcelable<Show?>(ARG_SHOW)
    }
    /**
     * Uses the parcelled show's id when there is one, else the show_id argument; requireNotNull
     * throws only when there is no show and no arguments bundle.
     */
    private val showId by lazy {
        requireNotNull(show?.id ?: arguments?.getLong(ARG_SHOW_ID))
    }

    private val viewModel by viewModel<EpisodesListViewModel>()

    private lateinit var adapter: EpisodesListAdapter

    /**
     * Collects screen events for the view model; as a BehaviorSubject it gives a late subscriber
     * the latest event it holds.
     */
    private val eventsSubject = BehaviorSubject.create<ViewEvent>()

    private fun observeState() {
        viewModel.episodesState.observe(viewLifecycleOwner, Observer { state ->
            when {
                state is EpisodesState.Loading -> {
                    // The spinner appears only while the list is empty, so reloads and paging keep
                    // the existing items visible.
                    if(adapter.itemCount == 0)
                        binding.progressBar.isVisible = true
                }

                state is EpisodesState.Loaded -> {
                    Timber.d("Update state to LOADED")
                    binding.progressBar.isVisible = false
                    binding.swipeRefreshLayout.isRefreshing = false
                    adapter.updateItems(state.items)
                    // When canLoadMore is false, the adapter is told paging is finished.
                    adapter.setLoadingComplete(!state.canLoadMore)
                }

                // An error only stops both indicators; the list keeps the items it already shows.
                state is EpisodesState.Error -> {
                    binding.progressBar.isVisible = false
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }


        })

        // The stream is connected before ViewCreated is emitted below, so the view model sees that
        // event once it subscribes.
        viewModel.setupViewEvents(Observable.merge(eventsSubject, adapter.loadMoreEvents()))

        viewModel.setupShow(showId)

        eventsSubject.onNext(ViewCreated)

        // When a later screen returns true under this key, the list is reloaded from cache with no
        // episode id.
        getNavigationResult<Boolean>(key = "update_cache_on_result") {
            if(it) {
                eventsSubject.onNext(EpisodesEvent.ReloadFromCache(null))
            }
        }
    }

    private fun setupRecycler() {
        adapter = EpisodesListAdapter(
            itemLayout = R.layout.episodes_list_item_light,
            openEpisode = { item ->
                navigateToEpisode(item, show?.title)
            }
        )
        binding.recycler.adapter = adapter
        // Pull-to-refresh sends Reload; the swipe indicator is cleared once Loaded or Error
        // arrives.
        binding.swipeRefreshLayout.setOnRefreshListener { eventsSubject.onNext(Reload) }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Tints the up arrow white and replaces the logo with a text title.
        toolbarBinding.toolbar.navigationIcon?.setTint(Color.WHITE)
        toolbarBinding.toolbarLogo.isVisible = false
        toolbarBinding.toolbarTitle.isVisible = true
        toolbarBinding.toolbarTitle.text = getString(R.string.tab_emisije)
    }

    /*
        Util
     */

    private fun navigateToEpisode(episode: Episode, extraTitle: String?) {
        // Sends the episode and its showId; extra_title is left out when no parcelled show was
        // given, and force_remote is always false from here.
        findNavController().navigate(R.id.action_episodesListFragment_to_showSingleFragment,
            Bundle().apply {
                if (extraTitle != null) {
                    putString("extra_title", extraTitle)
                }
                putLong("show_id", episode.showId)
                putParcelable("episode", episode)
                putBoolean("force_remote", false)
            })
    }

    /**
     * Hiding the screen is reported as ViewPaused on the same event stream.
     */
    override fun markScreenAsInvisible() {
        super.markScreenAsInvisible()
        eventsSubject.onNext(ViewPaused)
    }

    /**
     * Showing the screen again is reported as ViewResumed.
     */
    override fun markScreenAsVisible() {
        super.markScreenAsVisible()
        eventsSubject.onNext(ViewResumed)
    }

    /*
        Lifecycle
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates the layout; the viewBinding delegates bind to this view when they are
        // first read.
        return inflater.inflate(R.layout.fragment_episodes_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        observeState()
    }

    companion object {
        const val ARG_SHOW = "show"
        const val ARG_SHOW_ID = "show_id"
    }
}
