/*
 * Shows the most-shared article list, reusing the base list fragment and adding its own app bar,
 * title and sticky banner. The title comes from the arguments set by newInstance, falls back to a
 * string resource, and is reapplied with the toolbar on every resume. Screen tracking is split:
 * outside the home screen it happens in onResume, and as a home child it happens only when
 * shouldTrackScreen is called. getType returns the same key used to load the banner.
 */
package net.brivolia.android.kurir.ui.popular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;
import net.brivolia.android.kurir.ui.article.list.ArticleListActivity;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;
import net.brivolia.android.kurir.ui.home.view.HomePressListener;

public class ArticlePopularFragment extends BaseArticleListFragment implements HomePressListener {

    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ViewGroup stickyBannerHolder;
    public String title;

    /**
     * The title goes into the arguments Bundle so it is restored when the system recreates the
     * fragment.
     */
    public static ArticlePopularFragment newInstance(String title) {
        ArticlePopularFragment fragment = new ArticlePopularFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getStateKey() {
        return "state_popular";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which newInstance ensures. Bundle.getString falls back
        // to the tab name when the title is missing or null.
        title = getArguments().getString("title", getString(R.string.tab_popularno));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from the base class, so the ids below must exist in the layout it
        // inflated.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        appBarLayout = view.findViewById(R.id.appbar);
        toolbar = view.findViewById(R.id.toolbar);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        stickyBannerHolder = view.findViewById(R.id.sticky_banner_holder);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateToolbar();

        // Outside the home screen this is the only tracking point. As a home child,
        // shouldTrackScreen tracks instead, so one screen view is not sent twice.
        if (!isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_most_shared));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tied to the view's lifecycle rather than the fragment's, so the loader follows the view
        // being destroyed and recreated. The "mostshared" key matches getType.
        new StickyBannerLoader(view.getContext(), getViewLifecycleOwner().getLifecycle(), bannerManager)
                .forStickyType(StickyType.POPULAR)
                .withHolder(stickyBannerHolder)
                .load("mostshared", null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_app_bar_listview;
    }

    private void updateToolbar() {
        // Only these two host activities install the toolbar as their action bar. In any other
        // host the title is still set, but the toolbar is not installed.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setupActionBar(toolbar);
        }
        if (getActivity() instanceof ArticleListActivity) {
            ((ArticleListActivity) getActivity()).setupActionBar(toolbar);
        }

        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public String getType() {
        return "mostshared";
    }

    @Override
    public Long getTypeId() {
        // A null id means this list is identified by its type string alone.
        return null;
    }

    @Override
    public void scrollToTop() {
        // The layout manager can be null before the list is set up. In that case nothing scrolls
        // and the app bar is left as it is.
        if (getLayoutManager() != null) {
            getLayoutManager().startSmoothScroll(getSmoothScroller(getContext()));
            // Expands a collapsed app bar so the toolbar shows again along with the top of the
            // list.
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();

        if (isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_most_shared));
        }
    }
}
