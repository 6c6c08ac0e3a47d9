package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.Launcher;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;
import net.brivolia.android.kurir.ui.article.list.ArticleListActivity;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;

import org.junit.Test;

import stubserver.ApiStandIn;

public class ListsTest extends ScreenTest {

    @Test
    public void listActivityShowsLatestMostReadAndMostSharedAndPages() {
        // Latest: its first page, then, near its end, the next page below it.
        List<String> both = new ArrayList<>(apiHeadings("newest", null, 0));
        ArticleListActivity latest = open(ArticleListActivity.class, intent(ArticleListActivity.class).putExtra("action", 1));
        RecyclerView list = list(latest.getWindow().getDecorView());
        assertEquals(both, headings(list, 0));
        assertEquals("Najnovije", ((TextView) latest.findViewById(R.id.toolbar_title)).getText().toString());
        waitUntil("page 1", () -> queries("article_list").stream().anyMatch(q -> q.contains("type=newest") && q.contains("page=1")));
        both.addAll(apiHeadings("newest", null, 1));
        assertEquals(both, headings(list, both.size()));

        String[][] actions = {{"2", "mostread", "Najčitanije"}, {"3", "mostshared", "Popularno"}};
        for (String[] action : actions) {
            List<String> api = apiHeadings(action[1], null, 0);
            ArticleListActivity activity = open(ArticleListActivity.class,
                    intent(ArticleListActivity.class).putExtra("action", Integer.parseInt(action[0])));
            assertEquals(api, headings(list(activity.getWindow().getDecorView()), 0));
            assertEquals(action[2], ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        }
    }

    @Test
    public void aHomeTabOffScreenKeepsItsNetworkErrorUntilShown() throws Exception {
        HomeActivity home = open(HomeActivity.class, intent(HomeActivity.class));
        ViewPager pager = home.findViewById(R.id.viewpager);
        rows(list(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView()), 0);

        // Offline, the tab after the next one loads off screen and fails: it keeps its bar pending.
        int port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:", ""));
        standIn.stop();
        pager.setCurrentItem(1);
        BaseArticleListFragment offScreen = (BaseArticleListFragment) pager.getAdapter().instantiateItem(pager, 2);
        waitUntil("its load fails", () -> offScreen.pendingNetworkError || offScreen.networkErrorSnackbar != null);
        assertNull(offScreen.networkErrorSnackbar);

        // Shown, it shows its bar, and Retry loads it.
        standIn = ApiStandIn.start(port);
        pager.setCurrentItem(2);
        waitUntil("its bar", () -> offScreen.networkErrorSnackbar != null);
        Launcher.findText(offScreen.networkErrorSnackbar.getView(), home.getString(R.string.retry)).performClick();
        assertEquals(apiHeadings("category", 1L, 0), headings(list(offScreen.requireView()), 0));
    }

    @Test
    public void homeTabsShowLatestMostReadAndMostShared() {
        for (String type : new String[]{"newest", "mostread", "mostshared"}) {
            List<String> api = apiHeadings(type, null, 0);
            Fragment tab = openTab(type);
            assertEquals(type, api, headings(list(tab.requireView()), 0));
        }
    }
}
