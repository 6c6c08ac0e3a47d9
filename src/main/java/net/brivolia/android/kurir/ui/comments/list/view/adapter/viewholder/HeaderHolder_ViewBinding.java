/*
 * Fills a comments header holder's fields from the row view passed in. It has no activity-style
 * constructor, so the caller must supply that root view. unbind may run once; it releases the two
 * text views and marks the binding cleared.
 */
package net.brivolia.android.kurir.ui.comments.list.view.adapter.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

/**
 * Binds a header row's two text views and the comments title string. unbind() clears only the
 * views; commentsTitle keeps its value.
 */
public class HeaderHolder_ViewBinding implements Unbinder {
    public HeaderHolder holder;

    /**
     * Both ids must be present under source. Otherwise Utils fails here, naming the field in its
     * error.
     */
    @UiThread
    public HeaderHolder_ViewBinding(HeaderHolder holder, View source) {
        this.holder = holder;

        // view binds
        holder.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        holder.commentsHeading = Utils.findRequiredViewAsType(source, R.id.comments_heading, "field 'commentsHeading'", TextView.class);

        // strings binds
        Resources res = source.getContext().getResources();
        // Taken from the row's context, so it follows that context's locale and configuration.
        holder.commentsTitle = res.getString(R.string.comments_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderHolder target = holder;
        // Guards against a repeated unbind, which would otherwise silently clear fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        holder = null;

        target.heading = null;
        target.commentsHeading = null;
    }
}
