/*
 * Opens the tag list for tag 101 and checks two things: its article rows match the API's first
 * page for that tag, and row 0 is a HeaderHolder showing the tag's name.
 */
package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brivolia.android.kurir.ui.article.tag.ArticleTagListActivity;
import net.brivolia.android.kurir.ui.article.tag.HeaderHolder;

import org.junit.Test;

public class TagTest extends ScreenTest {

    @Test
    public void tagListHasTheTagNameOnTop() {
        ArticleTagListActivity activity = open(ArticleTagListActivity.class, intent(ArticleTagListActivity.class).putExtra("tag", 101L));
        List<String> api = apiHeadings("tag", 101L, 0);
        // The wait needs more than one row, because the header row alone would make the count 1.
        List<RecyclerView.ViewHolder> rows = rows(list(activity.getWindow().getDecorView()), 1);

        assertEquals(api, headings(rows));
        assertEquals("Beograd", ((HeaderHolder) rows.get(0)).titleView.getText().toString());
    }
}
