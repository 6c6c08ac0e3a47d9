package net.brivolia.android.kurir.ui.comments.list.view.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

/**
 * Binds the text views and reply button of one comment row. No click listeners are attached here,
 * so unbind() only drops references.
 */
public class ItemHolder_ViewBinding implements Unbinder {
    public ItemHolder holder;

    @UiThread
    public ItemHolder_ViewBinding(ItemHolder holder, View source) {
        this.holder = holder;

        // view binds
        holder.mAuthor = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthor'", TextView.class);
        holder.mTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mTime'", TextView.class);
        holder.mText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mText'", TextView.class);
        holder.mVoteN = Utils.findRequiredViewAsType(source, R.id.vote_n, "field 'mVoteN'", TextView.class);
        holder.mVoteP = Utils.findRequiredViewAsType(source, R.id.vote_p, "field 'mVoteP'", TextView.class);
        holder.mReply = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'mReply'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemHolder target = holder;
        // A second unbind() on the same binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        holder = null;

        target.mAuthor = null;
        target.mTime = null;
        target.mText = null;
        target.mVoteN = null;
        target.mVoteP = null;
        target.mReply = null;
    }
}
