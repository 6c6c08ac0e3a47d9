/*
 * Adapts the base article adapter for flash news. Article rows alternate between two compact
 * layouts, and the last position is kept for the loading row. Rows it inflates are filled by
 * FlashItemHolder, and the base class still gets its own bind pass afterwards.
 */
package net.brivolia.android.kurir.ui.article.flash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleAdapter;

public class ArticleFlashAdapter extends BaseArticleAdapter {

    public ArticleFlashAdapter(ArticleListener articleListener, RequestManager rm, int numberBeforeCalled) {
        super(articleListener, rm, numberBeforeCalled);
    }

    @Override
    public int getItemViewType(int position) {

        // The last adapter position is always the loading-more row, whatever the list length; with
        // getItemCount() of 5, position 4 is the loader and positions 0 to 3 are articles.
        if (position == (getItemCount() - 1)) {
            return R.layout.loading_more_loader;
        }

        // Even rows get type 0 (regular layout) and odd rows get type 1 (alt layout), so positions
        // 0, 1 and 2 show regular, alt, regular.
        if (position % 2 == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0 || viewType == 1) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 1 ? R.layout.article_list_flash_item_alt : R.layout.article_list_flash_item,
                            parent, false);
            return new FlashItemHolder(view);
        }

        // Any other type, including the loading row, falls back to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FlashItemHolder) {

            // getPositionInList maps the adapter position to an index in mArticleList.
            Article article = mArticleList.get(getPositionInList(position));
            ((FlashItemHolder) holder).bind(article, mArticleListener);
        }

        // Runs for every holder, including flash rows, after the flash-specific binding.
        super.onBindVH(holder, position);
    }
}
