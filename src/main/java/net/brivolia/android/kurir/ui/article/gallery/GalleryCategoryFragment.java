/*
 * Shows the "gallery" feed in a grid. The adapter takes its breaking-news flag from
 * shouldShowBreakingNews. The span lookup asks that same adapter for its lead and loading
 * positions, so those rows span every column and all other items take the minimum. Breaking-news
 * show and hide calls are copied into the adapter's ticker and listener, which are also cleared
 * when the view is destroyed. Screen tracking happens on resume for a standalone screen, or when
 * shouldTrackScreen fires for a child of the home screen.
 */
package net.brivolia.android.kurir.ui.article.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleAdapter;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;

public class GalleryCategoryFragment extends BaseArticleListFragment {

    public static GalleryCategoryFragment newInstance() {
        return new GalleryCategoryFragment();
    }

    @Override
    public String getType() {
        return "gallery";
    }

    @Override
    public Long getTypeId() {
        return null;
    }

    @Override
    public String getStateKey() {
        return "article_gallery_category";
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_full_list;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Home-child instances are tracked through shouldTrackScreen instead, so each case sends
        // one event per trigger rather than two.
        if (!isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_galerija));
        }
    }

    @Override
    public void setListAdapter(RecyclerView mRecyclerView) {
        listAdapter =
                new GalleryCategoryAdapter(this, Glide.with(this), getNumberBeforeCalled(), shouldShowBreakingNews());
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public void setLayoutManager(RecyclerView mRecyclerView) {

        // Column counts come from integer resources, so they can differ by configuration; with 4
        // max and 2 min, the lead and loader fill a whole row while other items sit two per row.
        final int maxColumns = getResources().getInteger(R.integer.home_max_columns);
        final int minColumns = getResources().getInteger(R.integer.home_min_columns);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), maxColumns, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read through the static helpers each time a span is asked for, so
                // the lookup follows whatever listAdapter currently holds; the cast requires it to
                // be a GalleryCategoryAdapter.
                if (position == ((GalleryCategoryAdapter) getListAdapterOf(GalleryCategoryFragment.this)).getPositionBig()) {
                    return maxColumns;
                } else if (position == getListAdapterFrom(GalleryCategoryFragment.this).getLoadingPosition()) {
                    return maxColumns;
                } else {
                    return minColumns;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();

        if (isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_galerija));
        }
    }

    @Override
    public void showBreakingNews(BreakingNews breakingNews) {
        super.showBreakingNews(breakingNews);
        ((GalleryCategoryAdapter) listAdapter).setBreakingTicker(breakingNews);
        ((GalleryCategoryAdapter) listAdapter).setBreakingTickerListener(this);
    }

    @Override
    public void hideBreakingNews() {
        super.hideBreakingNews();
        ((GalleryCategoryAdapter) listAdapter).setBreakingTicker(null);
        ((GalleryCategoryAdapter) listAdapter).setBreakingTickerListener(null);
    }

    @Override
    public void onDestroyView() {
        // empty breaking ticker
        ((GalleryCategoryAdapter) listAdapter).setBreakingTicker(null);
        ((GalleryCategoryAdapter) listAdapter).setBreakingTickerListener(null);

        super.onDestroyView();
    }

    /**
     * Both helpers return the same listAdapter field, which lets the anonymous span lookup reach
     * it.
     */
    public static BaseArticleAdapter getListAdapterOf(GalleryCategoryFragment f) {
        return f.listAdapter;
    }

    public static BaseArticleAdapter getListAdapterFrom(GalleryCategoryFragment f) {
        return f.listAdapter;
    }
}
