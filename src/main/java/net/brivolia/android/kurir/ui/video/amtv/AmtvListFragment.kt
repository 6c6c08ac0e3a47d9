/*
 * Shows a paged list of episodes for one type and mirrors the view model's state into the adapter,
 * progress bar and swipe-refresh indicator. In onViewCreated, setupViews builds the adapter before
 * observeState runs, because observeState reads the adapter's item count and load-more stream.
 * observeState then subscribes to state and passes the view model one merged stream of this
 * fragment's events and the adapter's load-more requests. Lifecycle callbacks, swipe-to-refresh
 * and navigation results all push into that same subject.
 */
package net.brivolia.android.kurir.ui.video.amtv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.databinding.FragmentAmtvListBinding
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

class AmtvListFragment : BaseFragment() {

    private val binding by viewBinding(FragmentAmtvListBinding::bind)
    private val viewModel: AmtvViewModel by viewModel()
    /**
     * Read lazily from the arguments set by create, and throws if "type" is missing.
     */
    private val type: String by lazy { requireNotNull(arguments?.getString("type")) }
    /**
     * A PublishSubject does not replay, so anything sent before the view model subscribes is lost.
     */
    private val events: PublishSubject<ViewEvent> = PublishSubject.create()

    private lateinit var adapter: EpisodesListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_amtv_list, container, false)

    private fun observeState() {
        viewModel.episodesState.observe(viewLifecycleOwner) {
            when (it) {
                is AmtvState.Loading -> {
                    // The spinner shows only when nothing is listed yet, so a refresh or page load
                    // over existing rows leaves them visible.
                    if (adapter.itemCount == 0) binding.progressBar.isVisible = true
                }
                is AmtvState.Loaded -> {
                    Timber.d("Update state to LOADED")
                    binding.progressBar.isVisible = false
                    binding.swipeRefreshLayout.isRefreshing = false

                    adapter.updateItems(it.items.toList())
                    // The adapter takes the inverse flag: canLoadMore false marks loading as
                    // complete.
                    adapter.setLoadingComplete(!it.canLoadMore)
                }
                is AmtvState.Error -> {
                    binding.progressBar.isVisible = false
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                else -> Unit
            }
        }

        // Lifecycle and reload events reach the view model on the same stream as the adapter's
        // paging requests.
        val viewEvents = Observable.merge(
            events,
            adapter.loadMoreEvents()
        )
        viewModel.setupViewEvents(viewEvents)
        viewModel.setUpType(type)

        // ViewCreated is sent only after the stream and type are set, so the view model has both
        // when it handles it.
        events.onNext(ViewCreated)

        // A true result from a screen navigated to here triggers a cache reload with no episode
        // id. A false result is ignored.
        getNavigationResult<Boolean>(key = "update_cache_on_result") {
            if (it) {
                events.onNext(AmtvEvent.ReloadFromCache(lastEpisodeId = null))
            }
        }
    }

    private fun setupViews() {
        adapter = EpisodesListAdapter(
            titleLayout = R.layout.show_title_item_small_bottom_space,
            openEpisode = { navigateToShow(it) }
        )

        binding.recycler.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { requestReload() }
    }

    private fun navigateToShow(episode: Episode) {
        // The type goes along with the episode so the destination screen knows which list it came
        // from.
        findNavController().navigate(
            R.id.action_videoHomeFragment_to_showSingleFragment,
            Bundle().apply {
                putString("type", type)
                putParcelable("episode", episode)
            }
        )
    }

    private fun requestReload() {
        events.onNext(Reload)
    }

    override fun onPause() {
        super.onPause()

        events.onNext(ViewPaused)
    }

    override fun onResume() {
        super.onResume()

        events.onNext(ViewResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeState()
    }

    companion object {
        /**
         * Puts the type into the arguments, which the lazy type property requires.
         */
        fun create(type: String) = AmtvListFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
    }
}
