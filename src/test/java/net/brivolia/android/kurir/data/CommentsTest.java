package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.comments.CommentsManager;
import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.data.models.CommentsResponse;
import net.brivolia.android.kurir.data.security.comments.CommentsEncoder;
import net.brivolia.android.kurir.data.security.comments.CommentsEncoderImpl;

import org.junit.Test;

import stubserver.ApiStandIn;

public class CommentsTest extends StandInTest {

    @Test
    public void commentsAreListedSentAndVoted() {
        CommentsManager commentsManager = get(CommentsManager.class);

        // Sorted by time, descending; the comment sent below is expected back at index 0.
        CommentsResponse listed = await(commentsManager.getComments(2, "time", "desc", 0, 25));
        assertFalse(listed.comments.isEmpty());

        // The two trailing nulls make a top-level comment, not a reply.
        await(commentsManager.commentSend(2, "Slažem se.", "Test", null, null));
        CommentsResponse afterSend = await(commentsManager.getComments(2, "time", "desc", 0, 25));
        // Exactly one more; for example, 5 listed before means 6 after.
        assertEquals(listed.comments.size() + 1, afterSend.comments.size());
        assertEquals("Slažem se.", afterSend.comments.get(0).text);

        // The vote goes with the headers the encoder builds, as CommentListPresenter sends it.
        Comment comment = listed.comments.get(0);
        CommentsEncoder encoder = new CommentsEncoderImpl();
        await(commentsManager.commentsVote(encoder.encodeId(comment.id),
                encoder.encodeVoteType("plus"), encoder.getSauce(), encoder.getTheFormula(comment), encoder.getTheKey("plus")));

        assertEquals(comment.votesPlus + 1, standIn.voteCount(comment.id)[0]);
        ApiStandIn.Vote received = standIn.votes().get(standIn.votes().size() - 1);
        assertEquals(comment.id, received.commentId());
        assertTrue(received.secretSauce() != null && received.secretFormula() != null && received.secretKey() != null);
    }

    @Test
    public void aReplyToAReplyShowsInItsThread() {
        CommentsManager commentsManager = get(CommentsManager.class);
        // As the app sends a reply: rid and rrid both the answered comment, here 1033, a reply to 1031.
        await(commentsManager.commentSend(2, "Odgovor na odgovor.", "Test", 1033L, 1033L));

        // The reply must appear in the threaded, ascending listing.
        List<Comment> threaded = await(commentsManager.getComments(2, "threaded", "asc", 0, 25)).comments;
        assertTrue(threaded.stream().anyMatch(comment -> comment.text.equals("Odgovor na odgovor.")));
    }
}
