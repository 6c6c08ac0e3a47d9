/*
 * Shows the home article list in a grid and hosts a live TV child fragment, while HomeListAdapter
 * shows the flash news ticker, the breaking news ticker and the TV widget. UI actions become view
 * events pushed into viewEventSubject, which the HomeListPresenter built in onViewCreated receives
 * through share(). That presenter answers through the Contract.View methods here, which mostly
 * forward data to HomeListAdapter. Each article list load triggers requests for flash news and
 * live video, and onResume repeats the live video request. onDestroyView clears adapter references
 * and disposes the presenter.
 */
package net.brivolia.android.kurir.ui.article.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.core.rx.AppSchedulers;
import net.brivolia.android.kurir.data.managers.article.ArticleManager;
import net.brivolia.android.kurir.data.managers.breaking.BreakingManager;
import net.brivolia.android.kurir.data.managers.push.PushManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.VideoArticle;
import net.brivolia.android.kurir.data.models.tv.Episode;
import net.brivolia.android.kurir.data.models.tv.TvWidget;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;
import net.brivolia.android.kurir.ui.article.home.Contract;
import net.brivolia.android.kurir.ui.article.home.domain.HideBreakingLiveTv;
import net.brivolia.android.kurir.ui.article.home.domain.LoadBreakingLiveTv;
import net.brivolia.android.kurir.ui.article.home.presenter.HomeListPresenter;
import net.brivolia.android.kurir.ui.extensions.ActivityExtensionsKt;
import net.brivolia.android.kurir.ui.home.view.HomePressListener;
import net.brivolia.android.kurir.ui.video.breaking.ArticleBreakingVideoListener;
import net.brivolia.android.kurir.ui.video.breaking.BreakingVideoFragment;
import net.brivolia.android.kurir.ui.video.model.AmtvTab;
import net.brivolia.android.kurir.ui.widget.ArticleTicker;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class HomeListFragment extends BaseArticleListFragment implements
        Contract.View,
        Contract.TvWidgetView,
        ArticleTicker.TickerListener,
        TvWidgetListener,
        HomePressListener,
        ArticleBreakingVideoListener {

    /**
     * Resolved from Koin once, when the fragment instance is constructed; pushManager is used only
     * for screen tracking, and the other five are passed to the presenter.
     */
    public final PushManager pushManager = KoinJavaComponent.get(PushManager.class);
    public final ArticleManager articleManager = KoinJavaComponent.get(ArticleManager.class);
    public final LoadBreakingLiveTv loadBreakingLiveTv = KoinJavaComponent.get(LoadBreakingLiveTv.class);
    public final HideBreakingLiveTv hideBreakingLiveTv = KoinJavaComponent.get(HideBreakingLiveTv.class);
    public final BreakingManager breakingManager = KoinJavaComponent.get(BreakingManager.class);
    public final AppSchedulers appSchedulers = KoinJavaComponent.get(AppSchedulers.class);

    /**
     * Created anew in each onViewCreated and disposed in onDestroyView, so it lives as long as the
     * fragment's view rather than the fragment itself.
     */
    public Contract.Presenter presenter;


    public HomeListFragment() {}

    public static HomeListFragment newInstance() {
        return newInstance(null);
    }

    public void closeLiveTv(Long id) {
        viewEventSubject.onNext(new Contract.HomeListViewEvent.CloseLiveVideo(id));
    }

    @Override
    public String getType() {
        return "home";
    }

    @Override
    public Long getTypeId() {
        return null;
    }

    @Override
    public String getStateKey() {
        return "home_key";
    }

    /**
     * setArguments is skipped for a null bundle, so the no-argument newInstance leaves the
     * fragment without arguments.
     */
    public static HomeListFragment newInstance(@Nullable Bundle args) {
        final HomeListFragment fragment = new HomeListFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void scrollToTop() {
        // Does nothing until a layout manager has been set.
        if (getLayoutManager() != null)
            getLayoutManager().startSmoothScroll(getSmoothScroller(getContext()));
    }

    @Override
    public void setListAdapter(RecyclerView recyclerView) {
        listAdapter = new HomeListAdapter(this, this, this, Glide.with(this),
                getNumberBeforeCalled());
        ((HomeListAdapter) listAdapter).setTickerListener(this);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void setLayoutManager(RecyclerView recyclerView) {
        final int minColumns = getResources().getInteger(R.integer.home_min_columns);
        final int maxColumns = getResources().getInteger(R.integer.home_max_columns);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), maxColumns, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked example with maxColumns 2 and minColumns 1: position 0 fills a row,
                // positions 1 and 2 sit side by side, and from position 3 on each item fills a row
                // again.
                if (position == 0 || position >= 3) {
                    // All other items span the maximum column count
                    return maxColumns;
                } else {
                    // Positions 1 and 2 take the minimum column count
                    return minColumns;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // requestLiveVideo does nothing while the list is empty, so on a first resume the request
        // usually comes from showArticleList instead; banner loading is allowed only between
        // onResume and onPause.
        requestLiveVideo();
        ((HomeListAdapter) listAdapter).setCanLoadBanner(true);
    }

    @Override
    public void onPause() {
        ((HomeListAdapter) listAdapter).setCanLoadBanner(false);
        super.onPause();
    }

    /**
     * Returns null when no fragment sits in the live TV holder.
     */
    public final BreakingVideoFragment getLiveTvFragment(){
            return  (BreakingVideoFragment) getChildFragmentManager().findFragmentById(R.id.liveTvFragmentHolder);

    }

    public final void requestLiveVideo () {
        // The guard keeps the live video event from firing before the list has any items.
        if (listAdapter.getItemCount() > 0 ){
            viewEventSubject.onNext(new Contract.HomeListViewEvent.LoadLiveVideo());
        }
    }
    public final void requestFlashNews(){
        viewEventSubject.onNext(new Contract.HomeListViewEvent.LoadFlashNews());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // create presenter and start listening to view events (events from UI)
        presenter =
                new HomeListPresenter(this, articleManager,breakingManager,loadBreakingLiveTv,hideBreakingLiveTv,appSchedulers);
        // share() multicasts one subscription to viewEventSubject, so every subscriber the
        // presenter attaches receives each emitted event.
        presenter.setupViewEvents(viewEventSubject.share());
    }

    @Override
    public void openVideoTab(AmtvTab tab) {
        // Tabs other than LATEST and POPULAR open nothing.
        if (tab == AmtvTab.LATEST) {
            openVideoHome(new NavigationMenuItem(getString(R.string.tab_popular), "kurirtv_newest", ""));
        } else if (tab == AmtvTab.POPULAR) {
            openVideoHome(new NavigationMenuItem(getString(R.string.tab_popular), "kurirtv_most_viewed", ""));
        }
    }

    @Override
    public void openEpisode(Episode episode) {
        Bundle arguments = new Bundle();
        arguments.putString("type", episode.getShowType());
        arguments.putLong("show_id", episode.getShowId());
        arguments.putParcelable("episode", episode);
        arguments.putBoolean("force_remote", true);
        FragmentKt.findNavController(this).navigate(R.id.action_homeFragment_to_showSingleFragment, arguments);
    }

    @Override
    public void openVideoScreen() {
        FragmentKt.findNavController(this).navigate(R.id.videoHomeFragment);
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();

        // Skip tracking once when home was opened from a push
        if (pushManager.isHomeFromPush()) {
            // Clearing the flag means only the first tracking call after a push is skipped; later
            // calls track normally.
            pushManager.setHomeFromPush(false);
        } else {
            Timber.d("Track home");
            trackScreenView("Home");
        }
    }


    public final void openVideoHome(NavigationMenuItem menuItem){
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg_initial_tab", menuItem);
        FragmentKt.findNavController(this).navigate(R.id.videoHomeFragment, arguments);
    }

    @Override
    public void onLeadVideoClicked(@NonNull VideoArticle videoArticle) {
        // Only a SwapVideos event is emitted; the clicked article itself is not passed to the
        // presenter.
        viewEventSubject.onNext(new Contract.HomeListViewEvent.SwapVideos());
    }

    @Override
    public void onTickerMoreClicked() {
        getNavigator().startTickerActivity();
    }

    @Override
    public void onTickerArticleClicked(@NonNull long articleId) {
        getNavigator().startTickerArticleActivity(articleId);
    }

    @Override
    public void reloadScreen() {
        reloadArticles();
    }


    @Override
    public void showArticleList(ArticleListResponse articleListResponse, List<String> targeting) {
        super.showArticleList(articleListResponse, targeting);
        // Flash news and live video are requested after every list load, so a reload refreshes
        // them too, and requestLiveVideo's item check can now pass if the list received items.
        requestFlashNews();
        requestLiveVideo();
    }

    @Override
    public void showLiveTv(VideoArticle videoArticle, @Nullable VideoArticle leadArticle) {
        // commitNow applies the replacement synchronously, so the new BreakingVideoFragment is in
        // place before orientation is unlocked and the lead article is handed to the adapter.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.liveTvFragmentHolder, BreakingVideoFragment.create(videoArticle))
                .commitNow();
        // Also flushes other pending child transactions, such as a removal queued by the
        // asynchronous commit in hideLiveTv.
        getChildFragmentManager().executePendingTransactions();
        // Orientation is unlocked while live TV is shown and locked again in hideLiveTv; both
        // steps are skipped when no activity is attached.
        if (getActivity() != null) {
            ActivityExtensionsKt.unlockOrientation(getActivity());
        }
        ((HomeListAdapter) listAdapter).setVideoLeadArticle(leadArticle);
    }

    @Override
    public void hideLiveTv() {
        final BreakingVideoFragment liveTv = getLiveTvFragment();
        if (liveTv != null) {
            // Uses an asynchronous commit, unlike showLiveTv, so the removal may still be pending
            // when this method returns.
            getChildFragmentManager().beginTransaction().remove(liveTv).commit();
        }
        if ( getActivity() != null) {
            ActivityExtensionsKt.lockOrientation(getActivity());
        }
        ((HomeListAdapter) listAdapter).setVideoLeadArticle(null);
    }

    @Override
    public void onFlashNewsLoaded(List<Article> articles) {
        ((HomeListAdapter) listAdapter).setFlashList(articles);
    }

    @Override
    public void onFlashNewsError(Throwable e) {
        // Flash news failures are only logged; the adapter's current flash list is left unchanged.
        Timber.e(e);
    }

    @Override
    public void showBreakingNews(BreakingNews breakingNews) {
        // The fragment is the breaking ticker listener only while breaking news is shown;
        // hideBreakingNews and onDestroyView remove it again.
        super.showBreakingNews(breakingNews);
        ((HomeListAdapter) listAdapter).setBreakingTicker(breakingNews);
        ((HomeListAdapter) listAdapter).setBreakingTickerListener(this);
    }

    @Override
    public void hideBreakingNews() {
        super.hideBreakingNews();
        ((HomeListAdapter) listAdapter).setBreakingTicker(null);
        ((HomeListAdapter) listAdapter).setBreakingTickerListener(null);
    }

    @Override
    public void showTvWidget(TvWidget tvWidget) {
        ((HomeListAdapter) listAdapter).setAmTvWidget(tvWidget);
    }

    @Override
    public void onDestroyView() {
        // Adapter references to ads, tickers, the TV widget and this fragment are cleared, and the
        // presenter made for this view is disposed, all before the base class tears the view down.
        if (listAdapter != null) {
            ((HomeListAdapter) listAdapter).destroyAds();
            ((HomeListAdapter) listAdapter).setBreakingTicker(null);
            ((HomeListAdapter) listAdapter).setBreakingTickerListener(null);
            ((HomeListAdapter) listAdapter).setAmTvWidget(null);
        }
        if (presenter != null) {
            ((HomeListPresenter) presenter).dispose();
        }
        super.onDestroyView();
    }
}
