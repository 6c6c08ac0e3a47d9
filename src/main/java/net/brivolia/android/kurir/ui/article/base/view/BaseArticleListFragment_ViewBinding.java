/*
 * Connects an article list fragment's list, pull-to-refresh container, loading spinner and empty
 * placeholder to its fields from the inflated source view, and clears them on unbind so the
 * fragment stops holding those views. Each typed lookup throws if its id is missing or holds a
 * view of another type. unbind may run only once per binding, and overrides must call it through
 * super.
 */
package net.brivolia.android.kurir.ui.article.base.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class BaseArticleListFragment_ViewBinding implements Unbinder {
    public BaseArticleListFragment target;

    @UiThread
    public BaseArticleListFragment_ViewBinding(BaseArticleListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
        // The empty placeholder is bound as plain View, so any layout type works there.
        target.emptyView = Utils.findRequiredView(source, R.id.article_list_empty, "field 'emptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseArticleListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.progressBar = null;
        target.emptyView = null;
    }
}
