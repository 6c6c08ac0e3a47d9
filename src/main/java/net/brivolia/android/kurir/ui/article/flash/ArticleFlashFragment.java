/*
 * Sets up the base article list fragment for the "flashnews" feed, with no type id and a state key
 * of its own. It installs the flash adapter and sends a screen-view event on every resume.
 */
package net.brivolia.android.kurir.ui.article.flash;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;

public class ArticleFlashFragment extends BaseArticleListFragment {

    public static ArticleFlashFragment newInstance() {
        return new ArticleFlashFragment();
    }

    @Override
    public String getType() {
        return "flashnews";
    }

    @Override
    public Long getTypeId() {
        return null;
    }

    @Override
    public String getStateKey() {
        return "article_flash_";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so coming back from another screen counts as another view.
        trackScreenView("Brze Besti");
    }

    @Override
    public void setListAdapter(RecyclerView mRecyclerView) {
        // Glide is bound to this fragment, so image requests follow its lifecycle, and the
        // fragment itself serves as the ArticleListener for row clicks.
        listAdapter = new ArticleFlashAdapter(this, Glide.with(this), getNumberBeforeCalled());
        mRecyclerView.setAdapter(listAdapter);
    }
}
