/*
 * Contract for article comments. Sending, voting and paged fetching are returned as RxJava
 * Singles. A comment username and a per-article list of Long votes are kept locally.
 */
package net.brivolia.android.kurir.data.managers.comments;

import io.reactivex.Single;

import java.util.List;

import net.brivolia.android.kurir.data.models.CommentsResponse;
import net.brivolia.android.kurir.data.models.CommentsSendResponse;
import net.brivolia.android.kurir.data.models.CommentsVoteResponse;

public interface CommentsManager {

    /**
     * parentId and replyId are boxed so they may be null.
     */
    Single<CommentsSendResponse> commentSend(long articleId, String content, String userName, Long parentId, Long replyId);

    Single<CommentsVoteResponse> commentsVote(String commentId, String type, String secretSauce, String secretFormula, String secretKey);

    Single<CommentsResponse> getComments(long articleId, String sort, String order, int page, int perPage);

    String getUsername();

    List<Long> getVotesList(long articleId);

    void saveVotesList(long articleId, List<Long> votes);

    void setUsername(String username);

}
