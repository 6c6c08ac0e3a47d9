/*
 * Opens ArticleCategoryActivity for category 3, titled Zabava, and compares its rows with the
 * headings the API gives for that category's first page. It checks the toolbar title, the category
 * label on each article row, the chip row built from the submenu and the absence of the TV show
 * widget. It then triggers a refresh and expects a new page 0 query.
 */
package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.category.view.ArticleCategoryActivity;
import net.brivolia.android.kurir.ui.article.category.view.adapter.SubcategoryViewHolder;
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.tv_show_widget.TvShowWidgetViewHolder;

import org.junit.Test;

public class CategoryTest extends ScreenTest {

    @Test
    public void categoryShowsItsArticlesAndChipsAndRefreshes() throws Exception {
        ArticleCategoryActivity activity = open(ArticleCategoryActivity.class,
                intent(ArticleCategoryActivity.class).putExtra("categoryTitle", "Zabava").putExtra("categoryId", 3L));
        List<String> api = apiHeadings("category", 3L, 0);
        RecyclerView list = list(activity.getWindow().getDecorView());
        List<RecyclerView.ViewHolder> rows = rows(list, 0);

        assertEquals(api, headings(rows));
        assertEquals("Zabava", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Each article row is labelled with its category.
        rows.stream().filter(row -> row instanceof ArticleViewHolder)
                .forEach(row -> assertEquals("Zabava", ((ArticleViewHolder) row).category.getText().toString()));
        // The chips are the category's submenu, in a row as wide as the list; the show widget is the home tab's only.
        assertEquals(2, ((SubcategoryViewHolder) rows.get(0)).submenu.getAdapter().getItemCount());
        assertEquals(list.getWidth(), rows.get(0).itemView.getWidth());
        assertTrue(rows.stream().noneMatch(row -> row instanceof TvShowWidgetViewHolder));

        // Pull to refresh loads the first page again.
        int before = queries("article_list").size();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        // The listener is read from SwipeRefreshLayout's private mListener field by reflection and
        // called directly, since no swipe gesture is made; if the field were renamed,
        // getDeclaredField would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The count taken before the refresh is the index of the first new query, which must again
        // ask for page 0 of category 3.
        waitUntil("refresh", () -> queries("article_list").size() > before);
        assertTrue(queries("article_list").get(before).contains("type=category&type_id=3&page=0"));
    }
}
