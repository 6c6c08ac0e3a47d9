/*
 * Callbacks a comment row raises for reply, onCommentVoteP and onCommentVoteN actions on one
 * Comment.
 */
package net.brivolia.android.kurir.ui.comments.list;

import net.brivolia.android.kurir.data.models.Comment;

public interface CommentsListener {

    void onCommentReply(Comment comment);

    void onCommentVoteP(Comment comment);

    void onCommentVoteN(Comment comment);
}
