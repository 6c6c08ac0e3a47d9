/*
 * Shows the article list for one category, optionally with a subcategory menu, a breaking-news
 * ticker and a TV show widget, and routes taps on these to the navigator or the nav controller.
 * The category id comes from the fragment arguments in onCreate and keys the saved list state, the
 * type id and the presenter. Each created view gets a new presenter that pushes subcategories into
 * showSubcategories, and onDestroyView disposes it and clears the adapter's ads and ticker. Banner
 * loading in the adapter is switched on only between onResume and onPause.
 */
package net.brivolia.android.kurir.ui.article.category.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.menu.MenuManager;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.tv.Episode;
import net.brivolia.android.kurir.data.models.tv.TvShowWidget;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;
import net.brivolia.android.kurir.ui.article.category.Contract;
import net.brivolia.android.kurir.ui.article.category.TvShowListener;
import net.brivolia.android.kurir.ui.article.category.presenter.ArticleCategoryFragmentPresenter;
import net.brivolia.android.kurir.ui.article.category.view.adapter.ArticleCategoryAdapter;
import net.brivolia.android.kurir.ui.article.category.view.adapter.SubcategoryListener;
import net.brivolia.android.kurir.ui.article.list.ArticleListAdapter;
import net.brivolia.android.kurir.ui.home.navigation.NavigationListener;
import net.brivolia.android.kurir.ui.video.extensions.ShowExtensionsKt;

import org.koin.java.KoinJavaComponent;

public class ArticleCategoryFragment extends BaseArticleListFragment implements Contract.ArticleCategoryFragmentView,
        net.brivolia.android.kurir.ui.article.home.Contract.TvShowWidgetView, TvShowListener, SubcategoryListener,
        NavigationListener {

    public static final String CATEGORY_ID = "categoryId";

    /**
     * Set in onCreate from the arguments written by newInstance; it is zero until then.
     */
    public long categoryId;
    /**
     * Typed as the contract, but onDestroyView casts it to the concrete class to dispose it; it is
     * replaced on every onViewCreated.
     */
    public Contract.ArticleCategoryFragmentPresenter presenter;

    @Override
    public String getStateKey() {
        // Including the id gives each category its own saved list state, e.g. id 42 gives
        // "article_list_category_42".
        return "article_list_category_" + categoryId;
    }

    @Override
    public String getType() {
        return "category";
    }

    @Override
    public Long getTypeId() {
        return categoryId;
    }

    @Override
    public void hideBreakingNews() {
        super.hideBreakingNews();

        ((ArticleListAdapter)listAdapter).setBreakingTicker(null);

        ((ArticleListAdapter)listAdapter).setBreakingTickerListener(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be built through newInstance.
        categoryId = getArguments().getLong(CATEGORY_ID);
    }

    @Override
    public void onDestroyView() {
        ((ArticleCategoryAdapter) listAdapter).destroyAds();

        ((ArticleListAdapter) listAdapter).setBreakingTicker(null);
        ((ArticleListAdapter) listAdapter).setBreakingTickerListener(null);

        ((ArticleCategoryFragmentPresenter) presenter).dispose();
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(NavigationMenuItem menuItem) {
        if (menuItem.isCategory()) {
            getNavigator().startCategoryActivity(menuItem.title, menuItem.getCategoryId());

        } else if (menuItem.isSubCategory()) {
            getNavigator().startSubcategoryActivity(menuItem.title, menuItem.getSubcategoryId());

        } else if (menuItem.isUrl()) {
            getNavigator().openExternalUrl(menuItem.value);

        } else if (menuItem.isTag()) {
            getNavigator().startTagActivity(menuItem.getTagId());

        }
    }

    @Override
    public void onPause() {
        ((ArticleCategoryAdapter) listAdapter).setCanLoadBanner(false);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A standalone category screen is tracked here; as a child of the home screen it is
        // tracked from shouldTrackScreen instead.
        if(!isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_category));
        }

        ((ArticleCategoryAdapter) listAdapter).setCanLoadBanner(true);
    }

    @Override
    public void onSubItemClicked(String type, String value, String title) {
        if ("category".equalsIgnoreCase(type) &&
                !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {

            getNavigator().startCategoryActivity(title, Long.parseLong(value));
        } else if ("subcategory".equalsIgnoreCase(type) &&
                !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {

            getNavigator().startSubcategoryActivity(title, Long.parseLong(value));
        } else if ("url".equalsIgnoreCase(type) &&
                !TextUtils.isEmpty(value)) {

            getNavigator().openExternalUrl(value);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ArticleCategoryFragmentPresenter(this, categoryId, KoinJavaComponent.get(MenuManager.class));
        presenter.createSubscriptions();
    }

    @Override
    public void openEpisode(@NonNull Episode selectedEpisode, String episodeTitle) {
        Bundle args = new Bundle();
        args.putString("extra_title", episodeTitle);
        args.putLong("show_id", selectedEpisode.getShowId());
        args.putParcelable("episode", selectedEpisode);
        args.putBoolean("force_remote", true);
        FragmentKt.findNavController(this)
                .navigate(R.id.action_homeFragment_to_showSingleFragment, args);
    }

    @Override
    public void openShow(long showId) {
        Bundle args = new Bundle();
        args.putLong("show_id", showId);
        FragmentKt.findNavController(this)
                .navigate(R.id.action_homeFragment_to_episodesListFragment, args);
    }

    @Override
    public void setListAdapter(@NonNull RecyclerView listView) {
        listAdapter = new ArticleCategoryAdapter(this, Glide.with(this), getNumberBeforeCalled());
        listView.setAdapter(listAdapter);
    }

    @Override
    public boolean shouldShowEmpty() {
        return (presenter.hasSubcategories() && getListItemCount() == 1)
                || super.shouldShowEmpty();
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();
        if (isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_category));
        }
    }

    @Override
    public void showBreakingNews(BreakingNews breakingNews) {
        super.showBreakingNews(breakingNews);

        ((ArticleListAdapter)listAdapter).setBreakingTicker(breakingNews);

        ((ArticleListAdapter)listAdapter).setBreakingTickerListener(this);
    }

    @Override
    public void showSubcategories(List<NavigationMenuItem> subcategories) {
        ((ArticleCategoryAdapter) listAdapter).setSubcategories(subcategories, this);
    }

    @Override
    public void showTvShowWidget(TvShowWidget showWidget) {
        // A null widget leaves the adapter unchanged. The standalone screen shows no widget: its
        // taps navigate in the home screen's graph, which only the home tab has.
        if (showWidget != null && isHomeFragmentChild()) {
            ((ArticleCategoryAdapter) listAdapter).setTvShowWidget(ShowExtensionsKt.toUiModel(showWidget), this);
        }
    }

    public static ArticleCategoryFragment newInstance(long categoryId) {
        // Storing the id in the arguments keeps it across recreation, where onCreate reads it
        // back.
        Bundle args = new Bundle();
        args.putLong(CATEGORY_ID, categoryId);

        ArticleCategoryFragment fragment = new ArticleCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

}
