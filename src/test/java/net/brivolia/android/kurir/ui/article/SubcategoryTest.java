/*
 * Opens the subcategory list for id 11 with a title and checks three things: its article headings
 * match the API's first page for that subcategory, the toolbar shows the title, and a tapped row
 * starts the single-article screen with the subcategory type, its id and a Subcategory parcelable
 * carrying the title.
 */
package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Subcategory;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleActivity;
import net.brivolia.android.kurir.ui.article.subcategory.ArticleSubcategoryActivity;

import org.junit.Test;

public class SubcategoryTest extends ScreenTest {

    @Test
    public void subcategoryShowsItsArticlesAndOpensThemWithTheSubcategory() {
        ArticleSubcategoryActivity activity = open(ArticleSubcategoryActivity.class,
                intent(ArticleSubcategoryActivity.class).putExtra("subcategoryId", 11L).putExtra("subcategoryTitle", "Politika"));
        List<String> api = apiHeadings("subcategory", 11L, 0);
        // The rows are read once and kept, because a later idle would rebind the holders.
        List<RecyclerView.ViewHolder> rows = rows(list(activity.getWindow().getDecorView()), 0);

        assertEquals(api, headings(rows));
        assertEquals("Politika", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        rows.get(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleSingleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("subcategory", started.getStringExtra("type"));
        // The default of -1 makes a missing type_id extra fail the assertion.
        assertEquals(11L, started.getLongExtra("type_id", -1));
        assertEquals("Politika", started.<Subcategory>getParcelableExtra("subcategory").getName());
    }
}
