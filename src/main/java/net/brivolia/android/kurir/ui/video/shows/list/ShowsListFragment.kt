/*
 * Shows TV shows in a two-column grid, sends lifecycle and user events to a view model, and draws
 * each state it publishes. Lifecycle callbacks push events into a subject, which bindViewModel
 * merges with swipe-refresh and load-more streams into one shared Observable for the view model. A
 * LiveData state tied to the view lifecycle drives the screen: loading, loaded items, or an error
 * with a retry that emits LoadItems. onViewCreated must create the adapter before setupRecycler
 * and bindViewModel, since both use it.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.databinding.FragmentShowsListBinding
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.common.adapter.LoadMoreEvent
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.view.ViewPaused
import net.brivolia.android.kurir.ui.common.view.ViewResumed
import net.brivolia.android.kurir.ui.extensions.viewBinding
import net.brivolia.android.kurir.ui.video.model.ShowListItem
import net.brivolia.android.kurir.ui.video.shows.list.adapter.ShowsListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShowsListFragment : BaseFragment() {

    private val viewModel: ShowsListViewModel by viewModel()

    /**
     * A BehaviorSubject replays its latest event to a new subscriber, so the view model still
     * receives the last lifecycle event even if it subscribes after that event.
     */
    private val viewEvents: BehaviorSubject<ViewEvent> = BehaviorSubject.create()

    private val binding by viewBinding(FragmentShowsListBinding::bind)

    private lateinit var adapter: ShowsListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_shows_list, container, false)
    }

    override fun onPause() {
        super.onPause()

        viewEvents.onNext(ViewPaused)
    }

    override fun onResume() {
        super.onResume()

        // ViewCreated is sent on every resume, not only after view creation, and always before
        // ViewResumed.
        viewEvents.onNext(ViewCreated)
        viewEvents.onNext(ViewResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is rebuilt for each new view, so the recycler and the load-more stream
        // always use the current instance.
        adapter = ShowsListAdapter { openEpisodes(it) }

        setupRecycler()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.getViewState().observe(viewLifecycleOwner, Observer { viewState ->
            when (viewState) {
                is ShowListsState.Loading -> showLoading()
                is ShowListsState.Loaded -> showItems(viewState.items.toList(), viewState.canLoadMore)
                is ShowListsState.Error -> showError()
            }
        })

        // Each pull-to-refresh gesture becomes a ReloadItems event.
        val reloadItems = RxSwipeRefreshLayout.refreshes(binding.swipeRefreshLayout)
            .map { mapToReloadItems(it) }

        // Every load-more signal from the adapter becomes LoadItems, using one shared mapper
        // instance.
        val loadMoreEvents = adapter.loadMoreEvents()
            .map(LoadMoreMapper.instance)

        // hide() stops consumers from casting the stream back to the subject and emitting into it.
        val viewEvents = Observable.merge(
            this.viewEvents.hide(),
            loadMoreEvents,
            reloadItems
        )

        // share() lets all subscribers use a single upstream subscription to the refresh and
        // adapter streams.
        viewModel.setupViewEvents(viewEvents.share())
    }

    private fun setupRecycler() {
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT_LIST, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter sets each row's span; with SPAN_COUNT_LIST = 2, a value of 2
                    // fills the row and 1 fills half.
                    return adapter.getColumnsCount(position)
                }
            }
        }

        binding.recycler.layoutAnimation = null
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

    private fun showItems(items: List<ShowListItem>, canLoadMore: Boolean) {
        binding.progressBar.visibility = View.GONE
        // Both the loaded and error states stop the swipe indicator.
        binding.swipeRefreshLayout.isRefreshing = false

        adapter.updateItems(items)
        // The flag is inverted: canLoadMore false passes true, marking paging complete.
        adapter.setLoadingComplete(!canLoadMore)
    }

    private fun showError() {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false

        // Retry pushes LoadItems through the same subject the view model listens to.
        showCommonError(binding.showsContent) { retryLoad(this) }
    }

    private fun showLoading() {
        // The full-screen spinner appears only when the list is empty, so a refresh or next page
        // keeps the shown items.
        if (adapter.itemCount == 0) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun openEpisodes(show: Show) {
        // The show is passed as a Parcelable under the key "show".
        findNavController().navigate(
            R.id.action_videoHomeFragment_to_episodesListFragment,
            Bundle().apply { putParcelable("show", show) }
        )
    }

    private class LoadMoreMapper : (LoadMoreEvent) -> ViewEvent {
        override fun invoke(event: LoadMoreEvent): ViewEvent {
            return LoadItems
        }

        companion object {
            val instance = LoadMoreMapper()
        }
    }

    companion object {

        private val SPAN_COUNT_LIST = 2

        fun create(): ShowsListFragment {
            return ShowsListFragment()
        }

        private fun mapToReloadItems(ignored: Any): ViewEvent {
            return ReloadItems
        }

        /**
         * Living in the companion, this needs the fragment passed in to reach its private subject.
         */
        private fun retryLoad(view: ShowsListFragment): Unit {
            view.viewEvents.onNext(LoadItems)
        }
    }
}
