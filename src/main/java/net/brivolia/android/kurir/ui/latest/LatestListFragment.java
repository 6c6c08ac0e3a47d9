/*
 * Shows the newest-articles list through BaseArticleListFragment, with type "newest" and no type
 * id, under its own toolbar title and a sticky banner. The title comes from the arguments or falls
 * back to a string resource. Screen tracking is split by context: onResume tracks when the
 * fragment stands alone, and shouldTrackScreen tracks when it sits inside the home fragment. As a
 * HomePressListener, it smooth-scrolls the list and expands the app bar on request.
 */
package net.brivolia.android.kurir.ui.latest;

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
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.CustomToolbar;
import net.brivolia.android.kurir.ui.home.view.HomePressListener;

public class LatestListFragment extends BaseArticleListFragment implements HomePressListener {

    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ViewGroup stickyBannerHolder;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.template_app_bar_listview;
    }

    /**
     * A null title is stored as absent, and onCreate then uses the default string resource.
     */
    public static LatestListFragment newInstance(String title) {
        LatestListFragment fragment = new LatestListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null default turns a missing key into the fallback branch.
        if (getArguments() != null && getArguments().getString("title", null) != null) {
            title = getArguments().getString("title", null);
        } else {
            title = getString(R.string.tab_najnovije);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // A standalone screen tracks on every resume. Inside home, tracking happens only in
        // shouldTrackScreen, so each case reports from one place.
        if (!isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_newest));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads the banner once per view creation for type "newest" and follows the view
        // lifecycle.
        new StickyBannerLoader(
                view.getContext(),
                getViewLifecycleOwner().getLifecycle(),
                bannerManager
        )
                .forStickyType(StickyType.NEWEST)
                .withHolder(stickyBannerHolder)
                .load("newest", null, null);
    }

    /**
     * Runs on every resume, so the activity's action bar is pointed back at this toolbar each time
     * it becomes visible.
     */
    private void updateToolbar() {
        if (getActivity() instanceof CustomToolbar) {
            ((CustomToolbar) getActivity()).setupActionBar(toolbar);
        }
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public Long getTypeId() {
        // No type id: the "newest" list is not narrowed to any category.
        return null;
    }

    @Override
    public String getType() {
        return "newest";
    }

    @Override
    public String getStateKey() {
        // Key under which the base list keeps this list's state, distinct from other lists.
        return "state_latest";
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();

        if (isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_newest));
        }
    }

    @Override
    public void scrollToTop() {
        // Does nothing before the list has a layout manager; the app bar expands only together
        // with the scroll.
        if (getLayoutManager() != null) {
            getLayoutManager().startSmoothScroll(getSmoothScroller(getContext()));
            appBarLayout.setExpanded(true);
        }
    }
}
