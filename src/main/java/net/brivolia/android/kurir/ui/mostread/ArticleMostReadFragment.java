/*
 * Shows the most read articles as a list under an app bar, which has its own title and a slot for
 * a sticky banner. newInstance stores the title in the arguments and onCreate reads it back.
 * onCreateView looks up the toolbar views after the base class builds the view, and onResume uses
 * them to set up the toolbar, so the title and the views must be in place before the fragment
 * resumes. Screen tracking is split between onResume and shouldTrackScreen, depending on whether
 * the fragment sits inside the home screen.
 */
package net.brivolia.android.kurir.ui.mostread;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;
import net.brivolia.android.kurir.ui.article.list.ArticleListActivity;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.CustomToolbar;

/**
 * This class represents the fragment which holds list of most read articles.
 * Most read articles is article list view with app bar header view.
 */
public class ArticleMostReadFragment extends BaseArticleListFragment {

    // UI
    public TextView titleView;
    public Toolbar toolbar;
    public ViewGroup stickyBannerHolder;

    /**
     * Set in onCreate from the "title" argument, or from the most read tab string when that
     * argument is absent or null.
     */
    public String title;

    /**
     * Method used to get instance of most read article object.
     *
     * @param title title to be used
     *
     * @return instance of article most read fragment.
     */
    public static ArticleMostReadFragment newInstance(final String title) {
        ArticleMostReadFragment articleMostReadFragment = new ArticleMostReadFragment();

        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putString("title", title);

        articleMostReadFragment.setArguments(args);

        return articleMostReadFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_app_bar_listview;
    }

    @Override
    public String getStateKey() {
        return "state_most_read";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments and a missing title both take the fallback branch.
        if (getArguments() != null && getArguments().getString("title", null) != null) {
            title = getArguments().getString("title", null);
        } else {
            title = getString(R.string.tab_most_read);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The layout must contain these three ids, because setupToolbar and the banner loader use
        // the fields without null checks.
        titleView = view.findViewById(R.id.toolbar_title);
        toolbar = view.findViewById(R.id.toolbar);
        stickyBannerHolder = view.findViewById(R.id.sticky_banner_holder);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        setupToolbar();

        if (!isHomeFragmentChild()) {
            // In case this screen is shown from the home screen, shouldTrackScreen takes care of it
            trackScreenView(getString(R.string.analytics_most_read));
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is tied to the view's lifecycle rather than the fragment's, so loading
        // follows the view as it is created and destroyed. stickyBannerHolder is already set here
        // because onCreateView runs before onViewCreated. The "mostread" passed to load is the
        // same value getType returns.
        new StickyBannerLoader(view.getContext(), getViewLifecycleOwner().getLifecycle(), bannerManager)
                .forStickyType(StickyType.MOSTREAD)
                .withHolder(stickyBannerHolder)
                .load("mostread", null, null);
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();

        // This is the opposite of the check in onResume, so for a given fragment only one of the
        // two methods records the screen view.
        if (isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_most_read));
        }
    }

    /**
     * Method used to setup toolbar for fragment.
     */
    private void setupToolbar() {
        // The two checks are independent, so an activity of both kinds gets setupActionBar from
        // each.
        if (getActivity() instanceof CustomToolbar) {
            ((CustomToolbar) getActivity()).setupActionBar(toolbar);
        }

        if (getActivity() instanceof ArticleListActivity) {
            ((ArticleListActivity) getActivity()).setupActionBar(toolbar);
        }

        // titleView was set in onCreateView, which runs before onResume calls this method.
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getType() {
        return "mostread";
    }

    @Override
    public Long getTypeId() {
        // This list has no type id, so callers receive null rather than a number.
        return null;
    }
}
