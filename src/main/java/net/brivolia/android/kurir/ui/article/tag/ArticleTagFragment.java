/*
 * Shows the article list for one tag on top of BaseArticleListFragment, reporting type "tag" with
 * the id read from the "tag" argument. It installs an ArticleTagListAdapter and passes the first
 * page name from a list response to that adapter as a header. The tag screen view is tracked in
 * onResume when the fragment stands alone, or in shouldTrackScreen when it is nested in the home
 * fragment. Breaking news callbacks are ignored.
 */
package net.brivolia.android.kurir.ui.article.tag;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;

public class ArticleTagFragment extends BaseArticleListFragment {

    public long tagId;
    public String pageName;

    public static ArticleTagFragment newInstance(Bundle args) {
        ArticleTagFragment fragment = new ArticleTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the id under "tag"; the Bundle overload expects the caller's bundle to already
     * contain that key.
     */
    public static ArticleTagFragment newInstance(long tagId) {
        ArticleTagFragment fragment = new ArticleTagFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("tag", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public Long getTypeId() {
        return tagId;
    }

    @Override
    public String getType() {
        return "tag";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 when the "tag" key is absent.
        tagId = getArguments().getLong("tag");
    }

    @Override
    public void onResume() {
        super.onResume();

        // This check and the one in shouldTrackScreen are opposite, so each path tracks the tag
        // screen in only one of the two hosting cases.
        if(!isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_tag));
        }
    }


    @Override
    public void setListAdapter(RecyclerView list) {
        listAdapter = new ArticleTagListAdapter(this, Glide.with(this), getNumberBeforeCalled());
        list.setAdapter(listAdapter);
    }

    @Override
    public void showArticleList(ArticleListResponse listResponse, List<String> targeting) {
        // The page name is taken once; later responses, such as further pages, do not reset the
        // header or trigger another full refresh.
        if (listResponse.getPageName() != null && pageName == null) {
            pageName = listResponse.getPageName();
            ((ArticleTagListAdapter) listAdapter).setTagName(pageName);
        }

        super.showArticleList(listResponse, targeting);
    }

    @Override
    public void hideBreakingNews() {

    }

    @Override
    public void showBreakingNews(BreakingNews breakingNews) {

    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();

        if(isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_tag));
        }
    }

    @Override
    public String getStateKey() {
        // The tag id keeps saved state apart per tag, e.g. tag 42 gives "tag_list_42".
        return "tag_list_" + tagId;
    }
}
