/*
 * Base screen for article lists that ties a RecyclerView, a swipe-refresh layout and an
 * ArticlePresenter together through one BehaviorSubject of view events. onViewCreated turns swipe
 * refreshes, adapter load-more events and an initial loadArticles call into ArticleLoadEvents for
 * the presenter. The presenter answers through showProgress, showArticleList and showError. Page 0
 * replaces the list, restores any saved scroll position and fires refreshRelay, which is merged
 * with breaking-news updates and handed to the presenter; later pages are appended. IO errors mark
 * the adapter as exhausted and show a retry snackbar, which is held back until shouldTrackScreen
 * when the screen isn't resumed. Subclasses supply the type, type id and state key.
 */
package net.brivolia.android.kurir.ui.article.base.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.analytics.FirebaseAppTracker;
import net.brivolia.android.kurir.core.rx.AppSchedulers;
import net.brivolia.android.kurir.data.managers.article.ArticleManager;
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager;
import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.article.base.Contract;
import net.brivolia.android.kurir.ui.article.base.presenter.ArticlePresenter;
import net.brivolia.android.kurir.ui.article.list.ArticleListAdapter;
import net.brivolia.android.kurir.ui.common.BaseFragment;
import net.brivolia.android.kurir.ui.home.view.HomeFragment;
import net.brivolia.android.kurir.ui.navigator.Navigator;
import net.brivolia.android.kurir.ui.navigator.NavigatorImpl;
import net.brivolia.android.kurir.ui.navigator.utils.NavigationHelperImpl;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public abstract class BaseArticleListFragment extends BaseFragment implements Contract.ArticleView, ArticleListener, BreakingNewsTicker.TickerListener {
    /**
     * Starts false. markScreenAsVisible and markScreenAsInvisible push changes, and the presenter
     * receives the hidden stream.
     */
    protected final BehaviorSubject<Boolean> fragmentVisibilitySubject = BehaviorSubject.createDefault(false);
    public final BreakingNewsManager breakingNewsManager = KoinJavaComponent.get(BreakingNewsManager.class);
    public final AppSchedulers appSchedulers = KoinJavaComponent.get(AppSchedulers.class);
    protected Navigator navigator;
    protected FirebaseAppTracker firebaseAppTracker = KoinJavaComponent.get(FirebaseAppTracker.class);
    protected ArticleManager articleManager = KoinJavaComponent.get(ArticleManager.class);
    protected BannerManager bannerManager = KoinJavaComponent.get(BannerManager.class);
    protected BaseArticleAdapter listAdapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate, so the same subject survives view recreation while the presenter is
     * rebuilt in each onViewCreated. As a BehaviorSubject it replays its latest event to each new
     * subscriber.
     */
    protected BehaviorSubject<Contract.ViewEvent> viewEventSubject;
    /**
     * Layout state read back in onViewCreated. It is applied once, after the first page is set,
     * and then cleared.
     */
    public Parcelable pendingLayoutState;
    /**
     * Fires after each page-0 list has been shown.
     */
    public PublishRelay<Boolean> refreshRelay;
    public View emptyView;
    public Contract.ArticlePresenter presenter;
    public Snackbar networkErrorSnackbar;
    /**
     * Set when a network error couldn't show its snackbar at once; cleared only by a successful
     * showArticleList.
     */
    public boolean pendingNetworkError = false;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public RecyclerView.SmoothScroller smoothScroller;

    private void signalRefresh() {
        refreshRelay.accept(true);
    }

    public void clearData() {
        listAdapter.clearList();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        if (recyclerView != null) {
            return recyclerView.getLayoutManager();
        }
        return null;
    }

    public int getListItemCount() {
        return recyclerView.getAdapter().getItemCount();
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public RecyclerView.SmoothScroller getSmoothScroller(Context context) {
        // One scroller is reused. Its target is reset to 0 on every call, so it always scrolls to
        // the top with the first item snapped to the start.
        if (smoothScroller == null) {
            smoothScroller = new LinearSmoothScroller(context) {
                @Override
                public int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
        }
        smoothScroller.setTargetPosition(0);
        return smoothScroller;
    }

    /**
     * Builds the same event as reloadArticles. It differs from the load-more event only in its
     * first flag, and the emitted refresh value is ignored.
     */
    public final Contract.ViewEvent.ArticleLoadEvent createRefreshEvent(Object event) {
        return new Contract.ViewEvent.ArticleLoadEvent(getType(), getTypeId(), getQuery(), true, true);
    }

    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    public final Contract.ViewEvent.ArticleLoadEvent createLoadMoreEvent(Contract.ViewEvent.LoadMoreEvent event) {
        // The incoming event is ignored and the same event as retryArticles is built.
        return new Contract.ViewEvent.ArticleLoadEvent(getType(), getTypeId(), getQuery(), false, true);
    }

    public int getLayoutId() {
        return R.layout.template_full_list;
    }

    /**
     * Bundle key for the list's layout state; returning null turns off both saving and restoring.
     */
    public abstract String getStateKey();

    public boolean isHomeFragmentChild() {
        return getParentFragment() != null && getParentFragment() instanceof HomeFragment;
    }

    /**
     * setLimitReached(true) hides the loader spinner, stops further load-more, and clears
     * loadingMore. When the screen is not resumed (a pager's page off screen), or an error is
     * already pending, the snackbar is deferred until shouldTrackScreen.
     */
    public final void handleNetworkError() {
        // Makes the list or empty view visible and hides both progress indicators before the
        // adapter is updated.
        showRecycler();
        // Hides the loader spinner, stops further load-more and clears loadingMore.
        listAdapter.setLimitReached(true);

        if (isResumed() && !pendingNetworkError) {
            // The snackbar's action re-requests with the same event as retryArticles.
            networkErrorSnackbar = showNetworkError(requireActivity().findViewById(android.R.id.content), this::retryArticles);
        } else {
            pendingNetworkError = true;
        }
    }

    public void loadArticles() {
        // Initial load, with both flags false.
        viewEventSubject.onNext(new Contract.ViewEvent.ArticleLoadEvent(getType(), getTypeId(), getQuery(), false, false));
    }

    @Override
    public void markScreenAsInvisible() {
        super.markScreenAsInvisible();
        fragmentVisibilitySubject.onNext(false);
    }

    @Override
    public void markScreenAsVisible() {
        super.markScreenAsVisible();
        fragmentVisibilitySubject.onNext(true);
    }

    public abstract String getType();

    public abstract Long getTypeId();

    public String getQuery() {
        return null;
    }

    public int getNumberBeforeCalled() {
        // Passed to the adapter as its load-more threshold, so a page is requested once a bound
        // row is within 5 rows of the end.
        return 5;
    }

    @Override
    public void onBreakingArticleClicked(BreakingNews article) {
        breakingNewsManager.clearLastBreakingNews();
        getNavigator().handleBreakingNews(article);
    }

    @Override
    public void onArticleClicked(Article article) {
        presenter.showArticle(article);
    }

    @Override
    public void onBreakingTickerCloseClicked() {
        breakingNewsManager.clearLastBreakingNews();
    }

    @Override
    public void hideBreakingNews() {
        // Noop
    }

    @Override
    public void showBreakingNews(BreakingNews breakingNews) {
        // Noop
    }

    public boolean shouldShowBreakingNews() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewEventSubject = BehaviorSubject.create();
        refreshRelay = PublishRelay.create();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        recyclerView = view.findViewById(R.id.list_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        progressBar = view.findViewById(R.id.loading_progress);
        emptyView = view.findViewById(R.id.article_list_empty);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Make sure all presenter subscriptions are disposed.
        ((ArticlePresenter) presenter).dispose();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved when there is no key or the view has not been created.
        if (getStateKey() != null && recyclerView != null) {
            outState.putParcelable(getStateKey(), recyclerView.getLayoutManager().onSaveInstanceState());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring is deferred because the adapter is still empty here; showArticleList applies
        // the state once page 0 is set.
        if (savedInstanceState != null && getStateKey() != null) {
            pendingLayoutState = savedInstanceState.getParcelable(getStateKey());
        }
        navigator = new NavigatorImpl(getContext(), new NavigationHelperImpl());

        // The layout manager and adapter must exist before the load-more stream below subscribes
        // to listAdapter.
        setLayoutManager(recyclerView);
        setListAdapter(recyclerView);

        RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
                .map(this::createRefreshEvent)
                .subscribe(viewEventSubject);

        // Events raised inside onBindViewHolder are delivered through the main-thread scheduler
        // rather than synchronously during binding.
        listAdapter
                .getLoadMoreEvents()
                .ofType(Contract.ViewEvent.LoadMoreEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createLoadMoreEvent)
                .subscribe(viewEventSubject);

        // Merge refresh relay and update breaking news observable so presenter can handle it
        Observable refreshBreakingNewsUpdate = Observable.merge(refreshRelay.hide(), breakingNewsManager.updateBreakingNews());

        // Init presenter from MVP architecture
        presenter = new ArticlePresenter(this, getType(), getTypeId(), viewEventSubject,
                refreshBreakingNewsUpdate,
                articleManager, bannerManager,
                breakingNewsManager, shouldShowBreakingNews(), navigator,
                firebaseAppTracker, fragmentVisibilitySubject.hide(), appSchedulers);

        // Let presenter create subscriptions
        presenter.createSubscriptions();

        loadArticles();
    }

    public void reloadArticles() {
        viewEventSubject.onNext(new Contract.ViewEvent.ArticleLoadEvent(getType(), getTypeId(), getQuery(), true, true));
    }

    public void retryArticles() {
        viewEventSubject.onNext(new Contract.ViewEvent.ArticleLoadEvent(getType(), getTypeId(), getQuery(), false, true));
    }

    public void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setListAdapter(RecyclerView recyclerView) {
        // The threshold comes from getNumberBeforeCalled, which is 5 unless overridden.
        listAdapter = new ArticleListAdapter(this, Glide.with(this), getNumberBeforeCalled());
        recyclerView.setAdapter(listAdapter);
    }

    public boolean shouldShowEmpty() {
        // The adapter reports 0 whenever it holds no articles, because the loader row is counted
        // only with a non-empty list.
        return recyclerView.getAdapter().getItemCount() == 0;
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();

        // pendingNetworkError stays set here, so each later shouldTrackScreen shows the snackbar
        // again until a list loads successfully.
        if (pendingNetworkError) {
            networkErrorSnackbar = showNetworkError(requireActivity().findViewById(android.R.id.content), this::retryArticles);
        }
    }

    @Override
    public void showArticleList(ArticleListResponse articles, List<String> targeting) {
        // Any earlier network error is obsolete once data arrives.
        if (networkErrorSnackbar != null && networkErrorSnackbar.isShown()) {
            networkErrorSnackbar.dismiss();
        }

        // Page 0 replaces the list and any other page is appended.
        if (articles.getCurrentPage() == 0) {
            listAdapter.setList(articles.getArticleList());

            // Widgets are passed on only to subclasses that implement these optional view
            // interfaces.
            if (this instanceof net.brivolia.android.kurir.ui.article.home.Contract.TvWidgetView) {
                ((net.brivolia.android.kurir.ui.article.home.Contract.TvWidgetView) this)
                        .showTvWidget(articles.getTvWidget());
            }
            if (this instanceof net.brivolia.android.kurir.ui.article.home.Contract.TvShowWidgetView) {
                ((net.brivolia.android.kurir.ui.article.home.Contract.TvShowWidgetView) this)
                        .showTvShowWidget(articles.getTvShowWidget());
            }

            // Restored after setList so the saved positions exist in the adapter.
            if (null != pendingLayoutState) {
                recyclerView.getLayoutManager().onRestoreInstanceState(pendingLayoutState);
                pendingLayoutState = null;
            }

            signalRefresh();
        } else {
            listAdapter.addList(articles.getArticleList());
        }

        hideProgress();
        showRecycler();
        pendingNetworkError = false;
        // Clears loadingMore and, when there is no next page, stops load-more and hides the loader
        // spinner.
        listAdapter.setLimitReached(!articles.hasNextPage());
        listAdapter.setTargeting(targeting);
    }

    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable throwable) {
        Timber.e(throwable);

        // IOException is treated as a network failure with retry; any other error shows the common
        // error.
        if (throwable instanceof IOException) {
            handleNetworkError();
        } else {
            showCommonError();
        }
    }

    @Override
    public void showProgress() {
        // An empty list gets the full-screen progress bar. Otherwise the loader row shows a
        // spinner, and resetLimitReached also keeps load-more from requesting another page
        // meanwhile.
        if (listAdapter.getItemCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            listAdapter.resetLimitReached();
        }
    }

    public void showRecycler() {
        // Made visible first, then hidden again in favour of the empty view if the adapter has no
        // items.
        recyclerView.setVisibility(View.VISIBLE);

        if (shouldShowEmpty()) {
            showEmpty();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        hideProgress();
    }

}
