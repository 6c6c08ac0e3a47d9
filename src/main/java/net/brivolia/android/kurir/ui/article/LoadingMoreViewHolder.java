/*
 * Footer row of the article list that shows a progress bar while more items can be loaded and
 * collapses it otherwise.
 */
package net.brivolia.android.kurir.ui.article;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.brivolia.android.kurir.R;

import timber.log.Timber;

public class LoadingMoreViewHolder extends RecyclerView.ViewHolder {

    public View mLoadingMoreProgress;

    public LoadingMoreViewHolder(View view) {
        super(view);
        mLoadingMoreProgress = view.findViewById(R.id.loading_more_progress);
    }

    /**
     * Logs each bind through Timber at info level before toggling the progress view.
     */
    public void bind(boolean canLoadMore) {
        Timber.i("setCanLoadMore %s", canLoadMore);

        // Show loading progress bar only when we can load more
        mLoadingMoreProgress.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

}
