/*
 * Comment operations delegated to CommentService, with local values stored through
 * PreferenceManager. Network calls are passed through unchanged as Singles. The username and each
 * article's votes list live in preferences under fixed keys, and votes are serialized as objects.
 */
package net.brivolia.android.kurir.data.managers.comments;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager;
import net.brivolia.android.kurir.data.models.CommentsResponse;
import net.brivolia.android.kurir.data.models.CommentsSendResponse;
import net.brivolia.android.kurir.data.models.CommentsVoteResponse;
import net.brivolia.android.kurir.data.network.api.CommentService;

public class CommentsManagerImpl implements CommentsManager {

    public CommentService commentService;
    public PreferenceManager preferenceManager;

    public CommentsManagerImpl(PreferenceManager preferenceManager, CommentService commentService) {
        this.preferenceManager = preferenceManager;
        this.commentService = commentService;
    }

    @Override
    public Single<CommentsSendResponse> commentSend(long articleId, String content, String userName, Long parentId, Long replyId) {
        // The service takes the user name before the content, so the two arguments swap places
        // relative to this method's signature.
        return commentService.commentSend(articleId, userName, content, parentId, replyId);
    }

    @Override
    public Single<CommentsVoteResponse> commentsVote(String id, String type, String secretSauce, String secretFormula, String secretKey) {
        return commentService.commentsVote(id, type, secretSauce, secretFormula, secretKey);
    }

    @Override
    public Single<CommentsResponse> getComments(long articleId, String sort, String order, int page, int perPage) {
        return commentService.getComments(articleId, sort, order, page, perPage);
    }

    @Override
    public String getUsername() {
        // Returns null until setUsername has stored a value.
        return preferenceManager.getString("comments_username", null);
    }

    @Override
    public List<Long> getVotesList(long articleId) {
        // A TypeToken keeps the List<Long> element type, which erasure would otherwise lose when
        // deserializing.
        Type type = new TypeToken<List<Long>>() {}.getType();
        // Locale.US keeps the key stable across device locales; article 42 maps to
        // "article_votes_42".
        String sharedPrefKey = String.format(Locale.US, "article_votes_%s", articleId);
        List<Long> votes = (List<Long>) preferenceManager.getObject(sharedPrefKey, type);

        // Callers always get a list, but the empty list is not stored until saveVotesList is
        // called.
        if (votes == null) {
            votes = new ArrayList<>();
        }

        return votes;
    }

    @Override
    public void saveVotesList(long articleId, List<Long> votes) {
        // Must build the same key as getVotesList, or saved votes would not be read back.
        String sharedPrefKey = String.format(Locale.US, "article_votes_%s", articleId);
        preferenceManager.saveObject(sharedPrefKey, votes);
    }

    @Override
    public void setUsername(String username) {
        preferenceManager.saveString("comments_username", username);
    }
}
