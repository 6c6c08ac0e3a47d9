/*
 * Picks the layout for each row of the search results list. The position that the base adapter
 * reports as its loading position gets the loading spinner, and every other row gets the small
 * article layout.
 */
package net.brivolia.android.kurir.ui.search;

import com.bumptech.glide.RequestManager;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleAdapter;

public class ArticleSearchAdapter extends BaseArticleAdapter {

    public ArticleSearchAdapter(ArticleListener listener, RequestManager glide, int numBeforeCall) {
        super(listener, glide, numBeforeCall);
    }

    @Override
    public int getItemViewType(int position) {
        int loadingPosition = getLoadingPosition();
        // Only one position can match, so at most one spinner row appears.
        if (position == loadingPosition) {
            return R.layout.loading_more_loader;
        }
        return R.layout.article_list_small;
    }
}
