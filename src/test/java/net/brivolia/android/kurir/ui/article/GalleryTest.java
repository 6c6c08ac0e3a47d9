/*
 * Opens ArticleListActivity with action 4 and the title Galerije and compares its rows with the
 * gallery headings from the API. It checks that gallery cells show a photo count in place of
 * category and time and that the list uses a GridLayoutManager. It then opens the stil tab and
 * compares that tab's list with the stil headings.
 */
package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.list.ArticleListActivity;

import org.junit.Test;

public class GalleryTest extends ScreenTest {

    @Test
    public void galleryGridAndStilTab() {
        ArticleListActivity activity = open(ArticleListActivity.class,
                intent(ArticleListActivity.class).putExtra("title", "Galerije").putExtra("action", 4));
        List<String> api = apiHeadings("gallery", null, 0);
        RecyclerView list = list(activity.getWindow().getDecorView());
        List<RecyclerView.ViewHolder> rows = rows(list, 0);

        assertEquals(api, headings(rows));
        // Gallery cells show the photo count instead of category and time.
        ArticleViewHolder first = (ArticleViewHolder) rows.get(0);
        assertEquals(View.VISIBLE, first.photoNum.getVisibility());
        assertEquals(View.GONE, first.mCategoryTimeHolder.getVisibility());
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Galerije", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        List<String> stil = apiHeadings("stil", null, 0);
        // openTab returns the stil fragment; its view is searched for the list, whose headings are
        // read from row 0.
        assertEquals(stil, headings(list(openTab("stil").requireView()), 0));
    }
}
