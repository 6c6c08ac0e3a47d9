/*
 * Drives the comment list and form activities against standIn. Several things are checked through
 * the requests the server records (read with queries and listQueries): paging, resorting, votes,
 * retry after the server was stopped, and the form's validation. Expected ids and vote counts come
 * from standIn's own comment data. The local idle() runs one 16 ms frame, and waitUntil() idles
 * before each check of its condition, so scrolls and network results are laid out before they are
 * read.
 */
package net.brivolia.android.kurir.ui.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.brivolia.android.kurir.Launcher;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.comments.CommentsManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.data.security.comments.CommentsEncoder;
import net.brivolia.android.kurir.ui.comments.list.view.CommentsListActivity;
import net.brivolia.android.kurir.ui.comments.send.CommentSendViewModel;
import net.brivolia.android.kurir.ui.comments.send.CommentsSendActivity;
import net.brivolia.android.kurir.ui.comments.send.SubmitData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiStandIn;

/**
 * The comment screens as the app opens them: the list with the `article` extra (the Navigator's
 * startArticleCommentsActivity), the form from the list's button; against the API stand-in.
 */
public class CommentsTest extends StandInTest {

    @Test
    public void listShowsTheArticlesCommentsPagesAndResorts() {
        // Article 1 has 30 comments, so the first page holds 25 and a second page must fetch the
        // remaining 5.
        Article article = article(1);
        CommentsListActivity activity = openList(article);

        List<Long> expected = standIn.comments(1).stream().map(c -> c.get("id").getAsLong()).collect(Collectors.toList());
        assertEquals(25, activity.adapter.comments.size());
        // containsAll is used because the first page holds only part of the server's 30 ids.
        assertTrue(expected.containsAll(ids(activity.adapter.comments)));
        // This is the first list request recorded for article 1. It asks for threaded ascending
        // order, page 0 and 25 per page.
        assertContains(listQueries(1).get(0), "id=1&sort=threaded&order=asc&page=0&per_page=25");
        // Adapter position 0 is the header row, showing the article heading and the total comment
        // count.
        View header = activity.listView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(article.getHeading(), text(header, R.id.heading));
        assertEquals("Komentari (30)", text(header, R.id.comments_heading));

        // Scrolling to the end asks for the next page, which is added below.
        activity.listView.scrollToPosition(activity.adapter.getItemCount() - 1);
        // Scrolling to the last row requests page 1, and its 5 comments raise the list from 25 to
        // 30.
        waitUntil(() -> activity.adapter.comments.size() == 30);
        assertContains(listQueries(1).get(1), "page=1");
        assertTrue(ids(activity.adapter.comments).containsAll(expected));

        // Back at the top, sort by plus votes: the first page again, most plus votes first.
        activity.listView.scrollToPosition(0);
        // The scroll back to the top is laid out before the sort is chosen.
        idle();
        shadowOf(activity).clickMenuItem(R.id.sort_plus);
        // The largest vote_p value among the server's comments must end up at the top after
        // sorting.
        long most = standIn.comments(1).stream().mapToLong(c -> c.get("vote_p").getAsLong()).max().getAsLong();
        // This waits for the third request (the sort) and for the adapter to show its result, not
        // just for the request to have been sent.
        waitUntil(() -> listQueries(1).size() == 3 && activity.adapter.comments.get(0).getVotesPlus() == most);
        assertContains(listQueries(1).get(2), "sort=plus&order=desc&page=0");
        List<Comment> sorted = activity.adapter.comments;
        assertEquals(25, sorted.size());
        // Checks that plus votes never increase from one comment to the next.
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).getVotesPlus() >= sorted.get(i).getVotesPlus());
        }
    }

    @Test
    public void afterAFailedLoadRetryAsksTheServerAgain() throws Exception {
        // Article 5 has three comments on the server, which is the count expected after the retry.
        Article article = article(5);
        int port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:", ""));
        // standIn is stopped before the screen opens, so the very first load fails and the retry
        // button appears.
        standIn.stop();
        CommentsListActivity activity = Robolectric.buildActivity(CommentsListActivity.class,
                new Intent().putExtra("article", article)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> Launcher.findText(root, activity.getString(R.string.retry)) != null);

        // Restarting on the same port keeps the base URL the app already uses valid.
        standIn = ApiStandIn.start(port);
        Launcher.findText(root, activity.getString(R.string.retry)).performClick();
        waitUntil(() -> activity.adapter.comments.size() == 3);
    }

    @Test
    public void afterAFailedNextPageRetryLoadsTheFirstPageAgain() throws Exception {
        CommentsListActivity activity = openList(article(1));
        int port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:", ""));
        // The first page loaded before the stop, so only the next-page request made by scrolling
        // fails.
        standIn.stop();
        activity.listView.scrollToPosition(activity.adapter.getItemCount() - 1);
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> Launcher.findText(root, activity.getString(R.string.retry)) != null);

        standIn = ApiStandIn.start(port);
        Launcher.findText(root, activity.getString(R.string.retry)).performClick();
        // Queries are read from the restarted standIn, so the first entry is the retry's request.
        // It asks for page 0, not page 1.
        waitUntil(() -> !listQueries(1).isEmpty());
        assertContains(listQueries(1).get(0), "page=0");
    }

    @Test
    public void voteReachesTheServerOnceAndIsRemembered() {
        Article article = article(3);
        CommentsListActivity activity = openList(article);
        // The first comment sits at adapter position 1, just below the header row.
        Comment comment = activity.adapter.comments.get(0);
        long plus = comment.getVotesPlus();
        View row = activity.listView.findViewHolderForAdapterPosition(1).itemView;

        row.findViewById(R.id.vote_p).performClick();
        // The wait ends only when the server holds one vote and the row shows the plus count
        // raised by one.
        waitUntil(() -> standIn.votes().size() == 1 && text(row, R.id.vote_p).equals(String.valueOf(plus + 1)));
        ApiStandIn.Vote vote = standIn.votes().get(0);
        assertEquals(comment.getId(), vote.commentId());
        assertEquals("plus", vote.type());
        // The vote carries the formula that CommentsEncoder derives for this comment, plus two
        // other values that must not be empty.
        assertEquals(get(CommentsEncoder.class).getTheFormula(comment), vote.secretFormula());
        assertFalse(vote.secretSauce().isEmpty());
        assertFalse(vote.secretKey().isEmpty());
        // Index 0 of the server's vote count for this comment is the plus count, now raised by
        // one.
        assertEquals(plus + 1, standIn.voteCount(comment.getId())[0]);
        // After voting, both vote buttons on the row are disabled.
        assertFalse(row.findViewById(R.id.vote_p).isEnabled());
        assertFalse(row.findViewById(R.id.vote_n).isEnabled());

        // A voted comment takes no second vote, now or when the list is opened again.
        activity.onCommentVoteN(comment);
        idle();
        // A minus vote on the same comment sends nothing, so the server still holds only one vote.
        assertEquals(1, standIn.votes().size());
        // CommentsManager keeps the voted comment ids per article id, which here is article 3.
        assertEquals(List.of(comment.getId()), get(CommentsManager.class).getVotesList(3));
        // Opening the list again reads those stored ids, so only the first comment is marked as
        // voted and only its row has disabled buttons.
        CommentsListActivity again = openList(article);
        assertTrue(again.adapter.comments.get(0).hasVoted());
        assertFalse(again.adapter.comments.get(1).hasVoted());
        assertFalse(again.listView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vote_p).isEnabled());
        assertTrue(again.listView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.vote_p).isEnabled());
    }

    @Test
    public void sendRefusesAnEmptyNameOrTextAndStoresAValidComment() {
        Article article = article(2);
        CommentsListActivity list = openList(article);
        list.findViewById(R.id.fab_comments).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentsSendActivity.class.getName(), started.getComponent().getClassName());
        // The form is built from the intent the list started, so it receives the same extras.
        CommentsSendActivity send = Robolectric.buildActivity(CommentsSendActivity.class, started).setup().get();
        idle();
        View form = send.findViewById(R.id.content);

        // An empty name is refused with a snackbar.
        submit(form, "", "Tekst bez imena");
        assertEquals(send.getString(R.string.comment_name_empty), snackbarText(form));
        // Text made only of spaces counts as empty, just as a one-space name does in
        // rulesOfTheForm.
        submit(form, "Ana", "  ");
        assertEquals(send.getString(R.string.comment_text_empty), snackbarText(form));
        // Neither refused submit reached the server.
        assertTrue(queries("comments_send").isEmpty());

        submit(form, "Ana", "Slažem se sa autorom.");
        // The wait needs both the stored comment and the confirmation snackbar.
        waitUntil(() -> standIn.sentComments().size() == 1 && "Komentar je poslat.".equals(snackbarText(form)));
        JsonObject stored = standIn.sentComments().get(0);
        assertEquals(2, stored.get("_article_id").getAsLong());
        assertEquals("Ana", stored.get("name").getAsString());
        assertEquals("Slažem se sa autorom.", stored.get("text").getAsString());
        // After a successful send the text field is cleared, while the name is stored in
        // CommentsManager for later use.
        assertEquals("", text(form, R.id.commentTextInput));
        assertEquals("Ana", get(CommentsManager.class).getUsername());

        // Back in the list, a refresh shows it.
        list.onRefresh();
        // The refresh reloads the list, which must now include the id that the server gave the new
        // comment.
        waitUntil(() -> ids(list.adapter.comments).contains(stored.get("id").getAsLong()));
    }

    @Test
    public void rulesOfTheForm() {
        // Up to 30 name characters and 1500 text characters pass. One more of each fails, and the
        // errors are listed name first, then text.
        assertTrue(CommentSendViewModel.Companion.validate(data("a".repeat(30), "b".repeat(1500))).isEmpty());
        assertEquals(List.of(R.string.comment_name_too_long, R.string.comment_text_too_long),
                CommentSendViewModel.Companion.validate(data("a".repeat(31), "b".repeat(1501))));
        // A name of a single space counts as empty, as does an empty text.
        assertEquals(List.of(R.string.comment_name_empty, R.string.comment_text_empty),
                CommentSendViewModel.Companion.validate(data(" ", "")));
    }

    private static List<String> listQueries(long articleId) {
        // The trailing "&" keeps article 1's queries from matching those of articles 10 to 19.
        return queries("comments_list").stream().filter(q -> q.startsWith("id=" + articleId + "&")).collect(Collectors.toList());
    }

    private static SubmitData data(String name, String text) {
        // Only the name and text vary in these tests. The article id is always 1 and the last two
        // fields are null.
        return new SubmitData(1L, name, text, null, null);
    }

    private static Article article(long id) {
        return await(get(ArticleService.class).getSingle(id)).getArticle();
    }

    private static CommentsListActivity openList(Article article) {
        Intent intent = new Intent().putExtra("article", article);
        ActivityController<CommentsListActivity> controller = Robolectric.buildActivity(CommentsListActivity.class, intent).setup();
        CommentsListActivity activity = controller.get();
        // The wait also needs a bound row at position 1, because the tests use the first comment's
        // row at once.
        waitUntil(() -> !activity.adapter.comments.isEmpty() && activity.listView.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    private static void submit(View form, String name, String text) {
        ((TextView) form.findViewById(R.id.nameInput)).setText(name);
        ((TextView) form.findViewById(R.id.commentTextInput)).setText(text);
        form.findViewById(R.id.submitBtn).performClick();
        // One idle after the click lets the validation show its snackbar before the caller reads
        // it.
        idle();
    }

    private static List<Long> ids(List<Comment> comments) {
        List<Long> ids = new ArrayList<>();
        for (Comment comment : comments) {
            ids.add(comment.getId());
        }
        return ids;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown in the view's tree, or null. */
    private static String snackbarText(View view) {
        // Only a snackbar text view that is shown counts. The tree is searched depth-first, and
        // the first match is returned.
        if (view.getId() == R.id.snackbar_text && view.isShown()) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = snackbarText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main thread for one frame (so that the list lays out what it scrolled to). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * The wait uses 10 seconds of real time. Each pass runs one frame before checking, then sleeps
     * 5 ms so network threads can move ahead.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(5);
        }
    }
}
