/*
 * Opens ArticleFlashActivity and checks that the titles of its FlashItemHolder rows equal the
 * flashnews headings from the API and that the toolbar reads Brze vesti. Tapping the first row
 * must start ArticleSingleActivity with type flashnews and the id of the first article in
 * ArticleService's flashnews list.
 */
package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.Collectors;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.ui.article.flash.ArticleFlashActivity;
import net.brivolia.android.kurir.ui.article.flash.FlashItemHolder;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleActivity;

import org.junit.Test;

public class FlashTest extends ScreenTest {

    @Test
    public void flashNewsListedAndATapOpensTheItem() {
        List<String> api = apiHeadings("flashnews", null, 0);
        ArticleFlashActivity activity = open(ArticleFlashActivity.class, intent(ArticleFlashActivity.class));
        List<RecyclerView.ViewHolder> rows = rows(list(activity.getWindow().getDecorView()), 0);

        // Only FlashItemHolder rows are compared, so other kinds of rows do not affect the match.
        List<String> titles = rows.stream().filter(row -> row instanceof FlashItemHolder)
                .map(row -> ((FlashItemHolder) row).title.getText().toString()).collect(Collectors.toList());
        assertEquals(api, titles);
        assertEquals("Brze vesti", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        rows.get(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleSingleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("flashnews", started.getStringExtra("type"));
        // The expected id comes straight from ArticleService for page 0 with null filters, the
        // page the first row shows.
        long firstId = await(get(ArticleService.class).getArticleList("flashnews", null, null, null, 0)).getArticleList().get(0).getId();
        assertEquals(firstId, started.getLongExtra("article_id", 0));
    }
}
