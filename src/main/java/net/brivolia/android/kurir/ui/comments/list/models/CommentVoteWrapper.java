/*
 * Carries the outcome of one comment vote from the background request to the UI, so a failed vote
 * travels through the stream as a value instead of an error.
 */
package net.brivolia.android.kurir.ui.comments.list.models;

import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.data.models.CommentsVoteResponse;

public class CommentVoteWrapper {

    public Throwable throwable;
    public Comment comment;
    public String type;
    public CommentsVoteResponse commentsVoteResponse;
    public boolean isSuccessful = false;

    public CommentVoteWrapper(Comment comment, String type, CommentsVoteResponse commentsVoteResponse, boolean isSuccessful) {
        this.comment = comment;
        this.type = type;
        this.commentsVoteResponse = commentsVoteResponse;
        this.isSuccessful = isSuccessful;
    }

    /**
     * The failure constructor leaves isSuccessful false and commentsVoteResponse null, which is
     * how handleVoteResult picks the error branch.
     */
    public CommentVoteWrapper(Comment comment, String type, Throwable throwable) {
        this.comment = comment;
        this.type = type;
        this.throwable = throwable;
    }
}
