/*
 * Checks the article list screens and home tabs against the API server held in standIn.
 * ArticleListActivity is opened with actions 1 to 3 for newest, most read and most shared, and the
 * newest list must append page 1 near its end. Two tests stop the server to cause network errors
 * and restart it on the same port, so the app's base URL reaches it again. One test checks that
 * Retry on a slow network asks for the page once. The other checks that a home tab loading off
 * screen holds its error until it is shown.
 */
package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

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
        // Page 1 is asked for once the list is laid out near the end of page 0; its headings are
        // appended, so the list must show both pages in order.
        waitUntil("page 1", () -> queries("article_list").stream().anyMatch(q -> q.contains("type=newest") && q.contains("page=1")));
        both.addAll(apiHeadings("newest", null, 1));
        assertEquals(both, headings(list, both.size()));

        // Each entry is the action extra, the API list type and the expected toolbar title.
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
    public void retryOnASlowNetworkAsksForThePageOnce() throws Exception {
        List<String> both = new ArrayList<>(apiHeadings("newest", null, 0));
        both.addAll(apiHeadings("newest", null, 1));
        ArticleListActivity latest = open(ArticleListActivity.class, intent(ArticleListActivity.class).putExtra("action", 1));
        RecyclerView list = list(latest.getWindow().getDecorView());
        waitUntil("page 0", () -> list.getAdapter().getItemCount() > 0);

        // Offline, the loader row's page fails.
        int port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:", ""));
        standIn.stop();
        // Laying the list out again brings the loader row on screen while the server is down, so
        // the error bar with its Retry action appears.
        layOut(list);
        View root = latest.getWindow().getDecorView();
        String retry = latest.getString(R.string.retry);
        waitUntil("the bar", () -> Launcher.findText(root, retry) != null);

        // Back on a slow network (the data set's lists, answered once the loader row is on screen again), Retry.
        ApiStandIn server = ApiStandIn.start(0);
        CompletableFuture<Void> laidOut = new CompletableFuture<>();
        standIn = ApiStandIn.start(port);
        // Each article_list request blocks the handler on laidOut.join(), then fetches the same
        // path and query from the second server and returns those bytes with status 200.
        standIn.addContext("/api-v2/article_list", ex -> {
            laidOut.join();
            byte[] answer = new URL(server.baseUrl() + ex.getRequestURI()).openStream().readAllBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
        });
        // Retry is clicked and the list is laid out again while the answer is still held, so the
        // loader row comes back on screen during the open request; only then does completing
        // laidOut release it.
        Launcher.findText(root, retry).performClick();
        idle();
        layOut(list);
        idle();
        laidOut.complete(null);

        assertEquals(both, headings(list, both.size()));
        // Exactly one article_list query is allowed, so showing the loader row again while Retry
        // was pending must not send a second request for page 1.
        assertEquals(1, queries("article_list").size());
        // Both servers are stopped and a plain server is started on the old port, so standIn
        // answers directly again without the relay.
        server.stop();
        standIn.stop();
        standIn = ApiStandIn.start(port);
    }

    @Test
    public void aHomeTabOffScreenKeepsItsNetworkErrorUntilShown() throws Exception {
        HomeActivity home = open(HomeActivity.class, intent(HomeActivity.class));
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Tab 1 is built and its rows are read while the server is up, so that only tabs after it
        // load offline.
        rows(list(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView()), 0);

        // Offline, the tab after the next one loads off screen and fails: it keeps its bar pending.
        int port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:", ""));
        standIn.stop();
        pager.setCurrentItem(1);
        // With tab 1 current, the pager builds tab 2 off screen, and instantiateItem returns that
        // fragment.
        BaseArticleListFragment offScreen = (BaseArticleListFragment) pager.getAdapter().instantiateItem(pager, 2);
        // The wait ends on either field, so the null check that follows can tell an error held
        // back from a bar already shown.
        waitUntil("its load fails", () -> offScreen.pendingNetworkError || offScreen.networkErrorSnackbar != null);
        assertNull(offScreen.networkErrorSnackbar);

        // Shown, it shows its bar, and Retry loads it.
        standIn = ApiStandIn.start(port);
        pager.setCurrentItem(2);
        waitUntil("its bar", () -> offScreen.networkErrorSnackbar != null);
        Launcher.findText(offScreen.networkErrorSnackbar.getView(), home.getString(R.string.retry)).performClick();
        // After Retry, tab 2's rows must equal page 0 of category 1.
        assertEquals(apiHeadings("category", 1L, 0), headings(list(offScreen.requireView()), 0));
    }

    @Test
    public void homeTabsShowLatestMostReadAndMostShared() {
        for (String type : new String[]{"newest", "mostread", "mostshared"}) {
            List<String> api = apiHeadings(type, null, 0);
            Fragment tab = openTab(type);
            // The type is the assertion message, so a failure names the tab.
            assertEquals(type, api, headings(list(tab.requireView()), 0));
        }
    }
}
