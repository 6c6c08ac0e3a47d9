package net.brivolia.android.kurir.data.security.comments;

import net.brivolia.android.kurir.data.models.Comment;

/**
 * Builds the query values and the SecretSauce, SecretFormula and SecretKey headers of a comment
 * vote.
 */
public interface CommentsEncoder {

    String encodeId(long commentId);

    String encodeVoteType(String type);

    String getSauce();

    String getTheFormula(Comment comment);

    String getTheKey(String type);
}
