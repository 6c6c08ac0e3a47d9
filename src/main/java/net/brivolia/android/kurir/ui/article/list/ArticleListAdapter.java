/*
 * Adapts the shared article list so that position 0 shows a large item with a breaking-news
 * ticker. getItemViewType marks that position with a layout id, onCreateViewHolder inflates that
 * layout into an ArticleBreakingNewsViewHolder, and both bind paths hand it the breakingNews and
 * breakingTickerListener fields. setBreakingTicker stores new news and notifies position 0 with
 * payload 1, which onBindViewHolder turns into a ticker-only rebind rather than a full bind.
 */
package net.brivolia.android.kurir.ui.article.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.ui.article.ArticleBreakingNewsViewHolder;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleAdapter;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;

public class ArticleListAdapter extends BaseArticleAdapter {

    protected static final int POSITION_BIG = 0;

    /**
     * The view type is itself a layout resource id, which lets onCreateViewHolder pass viewType
     * straight to inflate.
     */
    protected static final int TYPE_LARGE_BREAKING = R.layout.article_list_big_with_breaking_news;

    @Nullable
    public BreakingNewsTicker.TickerListener breakingTickerListener;

    @Nullable
    public BreakingNews breakingNews;

    public ArticleListAdapter(@NonNull ArticleListener listener, @NonNull RequestManager glide, int adTitleId) {
        super(listener, glide, adTitleId);

    }

    public int getPositionBig() {
        return POSITION_BIG;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets the breaking layout, whatever item sits there; every other
        // position uses the base adapter's type.
        if (position == getPositionBig()) {
            return TYPE_LARGE_BREAKING;
        } else return super.getItemViewType(position);
    }

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {

        // Binds the ticker first, then lets the base class bind the rest of the row.
        if (holder instanceof ArticleBreakingNewsViewHolder) {
            ((ArticleBreakingNewsViewHolder) holder).bindBreakingNews(breakingNews, breakingTickerListener);
        }

        super.onBindVH(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list skips the full bind; only a first payload of 1 on the breaking
        // holder rebinds the ticker, and any other payload leaves the view untouched.
        if (!payloads.isEmpty()) {
            // Breaking news ticker update only
            if ((int) payloads.get(0) == 1 &&
                    holder instanceof ArticleBreakingNewsViewHolder) {

                ((ArticleBreakingNewsViewHolder) holder).bindBreakingNews(breakingNews, breakingTickerListener);
            }
        } else super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_LARGE_BREAKING) {

            return new ArticleBreakingNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), mGlide);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    public void setBreakingTicker(BreakingNews breakingNews) {
        this.breakingNews = breakingNews;
        // Payload 1 is what onBindViewHolder checks to refresh only the ticker at position 0.
        notifyItemChanged(getPositionBig(), 1);
    }

    /**
     * Stores the listener without notifying, so it reaches the ticker on the next bind of position
     * 0.
     */
    public void setBreakingTickerListener(BreakingNewsTicker.TickerListener breakingTickerListener) {
        this.breakingTickerListener = breakingTickerListener;
    }
}
