/*
 * Checks the two tickers in the layouts that contain them. Each test inflates a layout into a
 * freshly set-up activity and gives the ticker data loaded from a manager. It registers a listener
 * that records each callback in an events list, then clicks the ticker and its second control. The
 * assertions compare the shown text with the same data formatted in the test, and the recorded
 * events in click order. The breaking news test also checks that, once closed through the manager,
 * the news is no longer returned.
 */
package net.brivolia.android.kurir.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.article.ArticleManager;
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.ui.utils.DateHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The tickers as the article lists and the single article show them: in their layouts, fed from
 * the app's managers, with listeners that do what the screens do.
 */
public class TickersTest extends StandInTest {

    /**
     * Builds a plain AppCompatActivity with Robolectric and sets it up through its lifecycle. It
     * then replaces the content with the given layout, so findViewById finds the ticker as the
     * layout XML declares it.
     */
    private Activity screen(int layout) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(layout);
        return activity;
    }

    @Test
    public void breakingNewsTickerShowsTheLastBreakingNewsOpensItAndCloses() {
        BreakingNewsManager manager = get(BreakingNewsManager.class);
        BreakingNews news = await(manager.getLastBreakingNews());
        BreakingNewsTicker ticker = screen(R.layout.include_single_breaking_news).findViewById(R.id.breaking_news_ticker);
        List<Object> events = new ArrayList<>();
        ticker.setListener(new BreakingNewsTicker.TickerListener() {
            @Override
            public void onBreakingArticleClicked(BreakingNews clicked) {
                events.add(clicked);
            }

            @Override
            public void onBreakingTickerCloseClicked() {
                events.add("close");
                // The final assertion of this test depends on this call; the close button click
                // below is what reaches it.
                manager.clearLastBreakingNews();
            }
        });

        ticker.setBreakingNews(news);
        // The order of these two clicks is the order the events list is compared in: the news
        // first, then "close".
        ticker.performClick();
        ticker.closeButton.performClick();

        // Locale.US keeps the expected text, for example "09:05 - " followed by the title,
        // independent of the machine's default locale.
        String time = new SimpleDateFormat("HH:mm", Locale.US).format(news.timeSent);
        assertEquals(time + " - " + news.title, ticker.breakingTitle.getText().toString());
        assertEquals(Arrays.asList(news, "close"), events);
        // Once closed, that breaking news is not offered again.
        assertTrue(awaitError(manager.getLastBreakingNews()) instanceof NoSuchElementException);
    }

    @Test
    public void articleTickerShowsTheFlashNewsOpensOneAndTheList() {
        List<Article> flash = await(get(ArticleManager.class).getArticles("flashnews", null, null, true, true)).getArticleList();
        ArticleTicker ticker = screen(R.layout.article_ticker).findViewById(R.id.article_ticker);
        List<Object> events = new ArrayList<>();
        ticker.setListener(new ArticleTicker.TickerListener() {
            @Override
            public void onTickerArticleClicked(long articleId) {
                events.add(articleId);
            }

            @Override
            public void onTickerMoreClicked() {
                events.add("more");
            }
        });

        ticker.setArticles(flash);
        // Runs everything queued on the main looper, so anything setArticles posted there has
        // happened before the clicks and the text checks.
        shadowOf(Looper.getMainLooper()).idle();
        ticker.performClick();
        ticker.tickerArrow.performClick();

        // Fails here with a clear message if the list is empty, before get(0) below would throw.
        assertFalse(flash.isEmpty());
        assertEquals(flash.get(0).getHeading(), ticker.titleTop.getText().toString());
        assertEquals(DateHelper.getFlashTime(flash.get(0).getDate()), ticker.quickTime.getText().toString());
        // A ticker click reports the first article's id, boxed into the events list, and a click
        // on the arrow reports "more".
        assertEquals(Arrays.asList(flash.get(0).getId(), "more"), events);
    }
}
