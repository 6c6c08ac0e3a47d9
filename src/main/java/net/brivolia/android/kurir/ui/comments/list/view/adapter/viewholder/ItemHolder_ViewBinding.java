/*
 * Fills a comment row holder with six required views found under the given row view. unbind clears
 * them all and may run only once. No listeners are attached here, so any reply or vote handling
 * must be wired by the holder or its adapter.
 */
package net.brivolia.android.kurir.ui.comments.list.view.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class ItemHolder_ViewBinding implements Unbinder {
    public ItemHolder holder;

    /**
     * Each lookup fails at once, naming its field, if the row layout lacks the id or holds a view
     * of another type.
     */
    @UiThread
    public ItemHolder_ViewBinding(ItemHolder holder, View source) {
        this.holder = holder;

        // view binds
        holder.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
        holder.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
        holder.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
        // The minus count comes from vote_n and the plus count from vote_p, so swapping these ids
        // would swap the displayed votes.
        holder.votesMinusView = Utils.findRequiredViewAsType(source, R.id.vote_n, "field 'votesMinusView'", TextView.class);
        holder.votesPlusView = Utils.findRequiredViewAsType(source, R.id.vote_p, "field 'votesPlusView'", TextView.class);
        // Bound only as a field. Clicks on it go nowhere unless code elsewhere sets a listener.
        holder.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'replyButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemHolder target = holder;
        // The holder reference doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        holder = null;

        target.authorName = null;
        target.commentTime = null;
        target.commentText = null;
        target.votesMinusView = null;
        target.votesPlusView = null;
        target.replyButton = null;
    }
}
