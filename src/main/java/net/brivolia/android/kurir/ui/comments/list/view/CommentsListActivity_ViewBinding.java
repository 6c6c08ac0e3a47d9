/*
 * Connects a CommentsListActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields, wires the floating button to onCreateCommentClick and loads
 * five strings from resources. unbind reverses the view part: it clears the view fields and
 * detaches the click listener, and may run once per binding. A missing view or one of the wrong
 * type makes ButterKnife's Utils fail at construction, and the quoted description names the field
 * in that error.
 */
package net.brivolia.android.kurir.ui.comments.list.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.brivolia.android.kurir.R;

public class CommentsListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null here to detect a second call.
     */
    public CommentsListActivity activity;
    /**
     * Kept so that unbind can detach the click listener after the activity's own fabComments field
     * has been cleared.
     */
    public View viewFabComments;

    @UiThread
    public CommentsListActivity_ViewBinding(CommentsListActivity activity) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CommentsListActivity_ViewBinding(final CommentsListActivity activity, View source) {
        this.activity = activity;

        // view binds
        activity.contentHolder = Utils.findRequiredView(source, R.id.content_holder, "field 'contentHolder'");
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.detailed_toolbar, "field 'toolbar'", Toolbar.class);
        activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.loadingProgress = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'");
        activity.articleListEmpty = Utils.findRequiredView(source, R.id.article_list_empty, "field 'articleListEmpty'");
        activity.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
        activity.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        // The button is looked up once as a plain View so the same reference can be cast into the
        // typed field and also kept for the listener.
        View fabView = Utils.findRequiredView(source, R.id.fab_comments, "field 'fabComments' and method 'onCreateCommentClick'");
        activity.fabComments = Utils.castView(fabView, R.id.fab_comments, "field 'fabComments'", FloatingActionButton.class);
        viewFabComments = fabView;

        // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
        // quick double tap gives one onCreateCommentClick call.
        viewFabComments.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onCreateCommentClick();
            }
        });

        // strings binds
        Resources res = source.getContext().getResources();
        // Strings are resolved once from the source view's context. unbind never clears them, so
        // they stay readable after the views are released.
        activity.activityTitle = res.getString(R.string.activity_comments_list_title);
        activity.errorMessage = res.getString(R.string.common_error);
        activity.commentSentOk = res.getString(R.string.comments_send_ok);
        activity.retry = res.getString(R.string.retry);
        activity.noCommentsString = res.getString(R.string.empty_comments);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsListActivity target = activity;
        // A second unbind finds activity already null and throws rather than clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the binding stops referencing the activity even if a later
        // step fails.
        activity = null;

        target.contentHolder = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.swipeRefreshLayout = null;
        target.loadingProgress = null;
        target.articleListEmpty = null;
        target.emptyMessage = null;
        target.listView = null;
        target.fabComments = null;

        // The listener is removed before the reference is dropped, because the anonymous listener
        // holds the activity.
        viewFabComments.setOnClickListener(null);
        viewFabComments = null;
    }
}
