/*
 * Feeds a RecyclerView with one header row for the article, one row per comment and a trailing
 * loading-more row, and emits LoadMoreEvent items on a subject as binding nears the end. The
 * caller subscribes to getLoadMoreEvents, appends pages with addList or replaces them with
 * setList, and calls setLimitReached after each page to clear the in-flight flag and update the
 * footer. List positions are adapter positions minus one for the header. With an empty list no
 * rows are shown at all, header and footer included.
 */
package net.brivolia.android.kurir.ui.comments.list.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.ui.article.LoadingMoreViewHolder;
import net.brivolia.android.kurir.ui.comments.list.CommentsListener;
import net.brivolia.android.kurir.ui.comments.list.Contract;
import net.brivolia.android.kurir.ui.comments.list.view.adapter.viewholder.HeaderHolder;
import net.brivolia.android.kurir.ui.comments.list.view.adapter.viewholder.ItemHolder;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants are layout resource ids, so onCreateViewHolder passes the view type
     * straight to inflate.
     */
    public static final int TYPE_HEADER = R.layout.comments_list_header;
    public static final int TYPE_ITEM = R.layout.comment_list_item;
    protected static final int TYPE_LOADING_MORE = R.layout.loading_more_loader;

    public boolean limitReached;
    public Article article;
    public CommentsListener listener;
    public List<Comment> comments;
    public int loadMoreThreshold;
    public PublishSubject loadMoreSubject;
    /**
     * Set when a load event is emitted and cleared only by setLimitReached, so at most one request
     * is outstanding at a time.
     */
    public boolean loadingMore;

    public CommentsAdapter(Article article, CommentsListener listener, int loadMoreThreshold) {
        this.limitReached = false;
        this.loadMoreSubject = PublishSubject.create();
        this.loadingMore = false;
        this.article = article;
        this.listener = listener;
        this.comments = new ArrayList<>();
        this.loadMoreThreshold = loadMoreThreshold;
    }

    /**
     * Fires when the bound position is within loadMoreThreshold rows of the end. With 3 comments
     * (5 rows) and a threshold of 2, binding position 3 gives 3 + 2 >= 5 and emits.
     */
    private void maybeLoadMore(int position) {
        if (loadingMore || limitReached) {
            return;
        }

        if (position + loadMoreThreshold >= getItemCount()) {
            loadingMore = true;
            loadMoreSubject.onNext(new Contract.ViewEvent.LoadMoreEvent());
        }
    }

    /**
     * Rebinds the footer so it reads the new limitReached. Rebinding runs maybeLoadMore, so with
     * the limit cleared and a threshold of at least one, a visible footer emits another load
     * event.
     */
    private void refreshLoadingItem() {
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Skips comments already present, judged by Comment.equals, so overlapping pages add no
     * duplicate rows; each check scans the whole list.
     */
    public void addList(List<Comment> list) {
        for (Comment comment : list) {
            if (!comments.contains(comment)) {
                comments.add(comment);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 comments give 5 rows, with the header at 0, comments at 1 to 3 and the footer
        // at 4.
        return comments.size() > 0 ? comments.size() + 2 : 0;//+2 for header and footer
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position == getItemCount() - 1 ? TYPE_LOADING_MORE : TYPE_ITEM;
    }

    public Observable<Contract.ViewEvent.LoadMoreEvent> getLoadMoreEvents() {
        // hide() keeps callers from casting back to the subject and pushing events themselves.
        return loadMoreSubject.hide();
    }

    public void notifyItemChanged(Comment comment) {
        notifyItemChanged(comments.indexOf(comment) + 1); // +1 for header holder
    }

    public void onBindVH(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderHolder) {
            ((HeaderHolder) viewHolder).bind(article);
        } else if (viewHolder instanceof ItemHolder) {
            Comment comment = comments.get(getPositionInList(position));
            ((ItemHolder) viewHolder).bind(comment, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Runs for every bound row, header and footer included, before the holder is filled.
        maybeLoadMore(position);
        if (viewHolder instanceof LoadingMoreViewHolder) {
            ((LoadingMoreViewHolder) viewHolder).bind(!limitReached);
        } else {
            onBindVH(viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else if (viewType == TYPE_LOADING_MORE) {
            return new LoadingMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }

    /**
     * Only clears the flag. It neither clears loadingMore nor refreshes the footer.
     */
    public void resetLimitReached() {
        this.limitReached = false;
    }

    public void setLimitReached(boolean limitReached) {
        this.loadingMore = false;
        this.limitReached = limitReached;
        refreshLoadingItem();
    }

    /**
     * Unlike addList, there is no duplicate check; the list is replaced exactly as given.
     */
    public void setList(List<Comment> list) {
        comments.clear();
        comments.addAll(list);
        notifyDataSetChanged();
    }

    public int getPositionInList(int position) {
        return position - 1;
    }
}
