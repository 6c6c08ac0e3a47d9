/*
 * Fills one comment row and routes vote and reply taps to the CommentsListener handed in at bind
 * time. Author and time views collapse when there is nothing to show. Vote counts appear as plain
 * numbers, and the comment text is rendered from HTML through StringHelper.
 */
package net.brivolia.android.kurir.ui.comments.list.view.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.ui.comments.list.CommentsListener;
import net.brivolia.android.kurir.ui.utils.DateHelper;
import net.brivolia.android.kurir.ui.utils.StringHelper;

public class ItemHolder extends RecyclerView.ViewHolder {
    public TextView authorName;
    public TextView commentTime;
    public TextView commentText;
    public TextView votesMinusView;
    public TextView votesPlusView;
    public Button replyButton;

    public ItemHolder(View v) {
        super(v);
        authorName = v.findViewById(R.id.author_name);
        commentTime = v.findViewById(R.id.comment_time);
        commentText = v.findViewById(R.id.comment_text);
        votesMinusView = v.findViewById(R.id.vote_n);
        votesPlusView = v.findViewById(R.id.vote_p);
        replyButton = v.findViewById(R.id.reply_btn);
    }

    /**
     * The static helpers let the click lambdas forward straight to the listener; the view argument
     * is not read.
     */
    public static void handleVoteMinus(CommentsListener listener, Comment comment, View view) {
        listener.onCommentVoteN(comment);
    }

    public static void handleVotePlus(CommentsListener listener, Comment comment, View view) {
        listener.onCommentVoteP(comment);
    }

    public static void handleReply(CommentsListener listener, Comment comment, View view) {
        listener.onCommentReply(comment);
    }

    @SuppressLint("SetTextI18n")
    public void bind(Comment comment, CommentsListener listener) {
        // GONE rather than INVISIBLE, so a row with no author takes no space for it.
        if (comment.getName() != null) {
            authorName.setText(comment.getName());
            authorName.setVisibility(View.VISIBLE);
        } else {
            authorName.setVisibility(View.GONE);
        }

        // A null result from DateHelper hides the time view in the same way.
        String dateString = DateHelper.getCommentTime(comment.getDate());
        if (dateString != null) {
            commentTime.setText(dateString);
            commentTime.setVisibility(View.VISIBLE);
        } else {
            commentTime.setVisibility(View.GONE);
        }

        votesMinusView.setText(Long.toString(comment.getVotesMinus()));
        votesPlusView.setText(Long.toString(comment.getVotesPlus()));

        commentText.setText(StringHelper.fromHtml(comment.getText()));

        // Both vote views are disabled while a vote is in flight or once one has been cast, so
        // further taps on them are ignored.
        votesPlusView.setEnabled(!comment.isVotePending() && !comment.hasVoted());
        votesMinusView.setEnabled(!comment.isVotePending() && !comment.hasVoted());

        // Click listeners are set only when a listener is present. Each bind replaces the previous
        // comment's lambdas, so a recycled row reports the comment it now shows.
        if (listener != null) {
            this.votesMinusView.setOnClickListener(view -> handleVoteMinus(listener, comment, view));
            this.votesPlusView.setOnClickListener(view -> handleVotePlus(listener, comment, view));
            this.replyButton.setOnClickListener(view -> handleReply(listener, comment, view));
        }
    }
}
