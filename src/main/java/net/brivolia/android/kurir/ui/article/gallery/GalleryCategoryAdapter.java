/*
 * Lays out the gallery list as one large lead item followed by alternating left and right items,
 * plus the loading row from the base adapter. The lead uses a breaking-news variant when the
 * constructor flag is set. Every holder created here is marked for gallery display, and any other
 * view type goes to ArticleListAdapter.
 */
package net.brivolia.android.kurir.ui.article.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.ArticleBreakingNewsViewHolder;
import net.brivolia.android.kurir.ui.article.ArticleLargeViewHolder;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.article.ArticleViewHolder;
import net.brivolia.android.kurir.ui.article.list.ArticleListAdapter;

public class GalleryCategoryAdapter extends ArticleListAdapter {
    /**
     * Fixed at construction; it only chooses between the two lead layouts and does not supply the
     * ticker content itself.
     */
    public boolean showBreakingNews;

    public GalleryCategoryAdapter(ArticleListener articleListener, RequestManager rm, int numberBeforeCalled, boolean showBreakingNews) {
        super(articleListener, rm, numberBeforeCalled);
        this.showBreakingNews = showBreakingNews;
    }

    @Override
    public int getItemViewType(int position) {

        // Checked first, so the loader wins if its position ever coincides with the lead slot.
        if (position == getLoadingPosition()) {
            return R.layout.loading_more_loader;
        }

        // The lead position comes from getPositionBig in the parent adapter, and both lead layouts
        // fill that single slot.
        if (position == getPositionBig()) {
            if (showBreakingNews) {
                return R.layout.article_list_big_with_breaking_news;
            } else {
                return R.layout.article_list_gallery;
            }
        }

        // even
        if (position % 2 == 0) {
            return R.layout.article_list_double_right;
        } else {
            return R.layout.article_list_double_left;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == R.layout.article_list_big_with_breaking_news) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            // setIsGalleryView is chained onto the constructor and its result is what the adapter
            // returns as the holder.
            return new ArticleBreakingNewsViewHolder(view, mGlide).setIsGalleryView(true);
        }

        if (viewType == R.layout.article_list_gallery) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ArticleLargeViewHolder(view, mGlide).setIsGalleryView(true);
        }

        if (viewType == R.layout.article_list_double_left || viewType == R.layout.article_list_double_right) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ArticleViewHolder(view, mGlide).setIsGalleryView(true);
        }

        // The loading row and any other type fall through to the parent adapter.
        return super.onCreateViewHolder(parent, viewType);
    }
}
