/*
 * Shows articles in a RecyclerView as header, separator or small rows, followed by one extra
 * loader row at the end. Each view type is a layout resource id, so the value from getItemViewType
 * is also the layout that onCreateViewHolder inflates. While binding, maybeLoadMore emits a
 * LoadMoreEvent once a row within loadMoreThreshold of the end is bound. The loadingMore and
 * limitReached flags suppress further events until the host calls setLimitReached or
 * resetLimitReached. Subclasses can map adapter positions to list indexes through
 * getPositionInList and choose the article layout through isSmallLayout.
 */
package net.brivolia.android.kurir.ui.article.base.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.article.ArticleViewHolder;
import net.brivolia.android.kurir.ui.article.LoadingMoreViewHolder;
import net.brivolia.android.kurir.ui.article.base.Contract;
import net.brivolia.android.kurir.ui.article.viewholder.HeaderViewHolder;
import net.brivolia.android.kurir.ui.article.viewholder.SeparatorViewHolder;

import org.jetbrains.annotations.NotNull;

public abstract class BaseArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SMALL = R.layout.article_list_small;
    protected static final int TYPE_SEPARATOR = R.layout.separator;
    protected static final int TYPE_HEADER = R.layout.header;
    protected static final int TYPE_LOADING_MORE = R.layout.loading_more_loader;
    /**
     * When true, maybeLoadMore emits nothing and the loader row is bound with false, so no spinner
     * is shown.
     */
    public boolean limitReached = false;
    /**
     * Exposed only through getLoadMoreEvents. Its consumer filters the events by type because the
     * subject is raw.
     */
    public PublishSubject loadMoreSubject = PublishSubject.create();
    /**
     * Number of rows from the end that a bound position must reach before a page is requested.
     */
    public int loadMoreThreshold;
    // Set while a page request is pending (load more, or a load shown by resetLimitReached), cleared
    // by setLimitReached
    public boolean loadingMore = false;
    protected RequestManager mGlide;
    protected ArticleListener mArticleListener;
    protected List<Article> mArticleList;
    protected List<String> targeting;

    public BaseArticleAdapter(ArticleListener listener, RequestManager glide, int loadMoreThreshold) {
        this.mArticleListener = listener;
        this.mGlide = glide;
        this.mArticleList = new ArrayList<>();
        this.loadMoreThreshold = loadMoreThreshold;
    }

    /**
     * With 20 articles the item count is 21, and with threshold 5, binding position 16 gives 16 +
     * 5 = 21 >= 21 and fires, while position 15 does not. loadingMore is set before emitting, so
     * later binds stay silent until setLimitReached clears it.
     */
    public final void maybeLoadMore(int position) {
        if (!loadingMore && !limitReached && position + loadMoreThreshold >= getItemCount()) {
            loadingMore = true;
            loadMoreSubject.onNext(new Contract.ViewEvent.LoadMoreEvent());
        }
    }

    /**
     * Appends the next page and redraws everything.
     */
    public void addList(List<Article> articles) {
        mArticleList.addAll(articles);
        notifyDataSetChanged();
    }

    public final void notifyLoadingItemChanged() {
        // With an empty list the item count is 0 and getLoadingPosition would be -1, so there is
        // no loader row to refresh.
        if (getItemCount() > 0) {
            notifyItemChanged(getLoadingPosition());
        }
    }

    public void clearList() {
        mArticleList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (!mArticleList.isEmpty()) {
            // The extra item is the loader row, which is always last.
            return mArticleList.size() + 1;
        }

        // If list is empty we don't show loading more loader
        // Empty list is main indicator if loader for load more should be shown or not
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because the loader position equals mArticleList.size(), so looking it up
        // in the list would be out of bounds.
        if (position == getLoadingPosition()) {
            return TYPE_LOADING_MORE;
        }
        if (mArticleList.get(getPositionInList(position)).isHeader()) {
            return TYPE_HEADER;
        }
        if (mArticleList.get(getPositionInList(position)).isSeparator()) {
            return TYPE_SEPARATOR;
        }
        return TYPE_SMALL;
    }

    public Observable<Contract.ViewEvent.LoadMoreEvent> getLoadMoreEvents() {
        return loadMoreSubject.hide();
    }

    public int getLoadingPosition() {
        // Gives -1 when the list is empty.
        return getItemCount() - 1;
    }

    public View inflateViewHolder(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Reached only for non-loader rows. Each branch fetches its article through getPositionInList
     * so subclass position mapping applies.
     */
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ArticleViewHolder) {
            Article article = mArticleList.get(getPositionInList(position));
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            articleViewHolder.setIsSmallLayout(isSmallLayout(position));
            articleViewHolder.bind(article, mArticleListener);
        }
        if (holder instanceof HeaderViewHolder) {
            Article article = mArticleList.get(getPositionInList(position));
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind(article, mArticleListener);
        }
        if (holder instanceof SeparatorViewHolder) {
            Article article = mArticleList.get(getPositionInList(position));
            SeparatorViewHolder separatorViewHolder = (SeparatorViewHolder) holder;
            separatorViewHolder.bind(article);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // if reached the set threshold load more will be called
        maybeLoadMore(position);

        // The loader row shows a spinner only while more pages may still arrive.
        if (holder instanceof LoadingMoreViewHolder) {
            ((LoadingMoreViewHolder) holder).bind(!limitReached);
        } else {
            onBindVH(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING_MORE) {
            // Any type other than loader, header or separator falls through to ArticleViewHolder
            // with the small layout.
            return new LoadingMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), mGlide);
        } else if (viewType == TYPE_SEPARATOR) {
            return new SeparatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), mGlide);
        }
    }

    @Override
    public void onViewRecycled(@NonNull @NotNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only article and header holders are unbound; separator and loader holders are left as
        // they are.
        if (holder instanceof ArticleViewHolder) {
            ((ArticleViewHolder) holder).unbind();
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).unbind();
        }
    }

    /**
     * A load is in flight: loadingMore stays set until setLimitReached, so the loader row shown
     * again asks for no page of its own.
     */
    public void resetLimitReached() {
        limitReached = false;
        loadingMore = true;
        // Redraws the loader row so its spinner reappears.
        notifyLoadingItemChanged();
    }

    public void setLimitReached(boolean reached) {
        // Called once a page arrives or fails. Clearing loadingMore lets load-more fire again
        // unless reached is true.
        loadingMore = false;
        limitReached = reached;
        notifyLoadingItemChanged();
    }

    public void setList(List<Article> articles) {
        mArticleList.clear();
        mArticleList.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * Only stored; this class never reads it.
     */
    public void setTargeting(List<String> targeting) {
        this.targeting = targeting;
    }

    public int getPositionInList(int position) {
        // Identity here, so adapter position and list index coincide.
        return position;
    }

    public boolean isSmallLayout(int position) {
        // Every article row uses the small layout unless a subclass overrides this.
        return true;
    }
}
