/*
 * Exercises the list-based category pages. Each fragment is hosted in a plain activity with a
 * category Bundle holding alias and tab position, and the test waits on the main looper for server
 * answers. The newest page is checked row by row: featured row, flash-news ticker, and a fake tab
 * row that swaps the article rows below it. It also checks paging when the last rows are drawn and
 * a pull-to-refresh gesture counted through the server's request log. Other tests cover the home
 * page footer, two simple lists and the web-view Stil page. The helper text reads a TextView
 * inside a row and is reused by other test classes.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.brivolia.android.kurir.views.TickerView;

import org.junit.Test;

/** Job 2: category pages (featured row, ticker, tabs, rows, pull to refresh, paging), galleries, comment of the day, Stil. */
public class CategoryPagesTest extends LegacyTestBase {

    @Test
    public void newestPageShowsFeaturedTickerTabsAndRowsAndPagesOnAndRefreshes() {
        NewCategoryPageFragment page = host(new NewCategoryPageFragment(), category("najnovije", 0));
        PullToRefreshListView pull = (PullToRefreshListView) page.getView().findViewById(R.id.pull_to_refresh_listview);
        ListView list = pull.getRefreshableView();
        // The first page holds rows 0 to 10. Rows 0 to 2 are the featured, ticker and tab rows
        // checked below.
        waitFor("the first page", () -> list.getAdapter().getCount() == 11);
        ListAdapter rows = list.getAdapter();

        View featured = rows.getView(0, null, list);
        assertEquals("Skupština usvojila izmene zakona o lokalnim putevima", text(featured, R.id.category_text_top));
        // The ticker row has its own inner list that loads flash news separately, hence a second
        // wait.
        TickerView ticker = (TickerView) rows.getView(1, null, list);
        ListView flash = (ListView) ticker.findViewById(R.id.tck_list);
        waitFor("the flash news", () -> flash.getAdapter() != null && flash.getAdapter().getCount() == 4);
        TabHost tabs = (TabHost) rows.getView(2, null, list).findViewById(R.id.category_fake_tabs);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertEquals("Pevačica najavila novi album za jesen", text(rows.getView(3, null, list), R.id.article_row_title));

        tabs.setCurrentTab(1);
        // The row 3 check right after setCurrentTab shows that the switch takes effect without
        // waiting on the server.
        assertEquals("Derbi završen nerešeno posle uzbudljive završnice", text(rows.getView(3, null, list), R.id.article_row_title));
        tabs.setCurrentTab(0);

        rows.getView(10, null, list); // drawing one of the last two rows asks for the next page
        // The next page adds three rows, so 11 becomes 14.
        waitFor("the second page", () -> rows.getCount() == 14);

        // Counts app_category requests so far, and the refresh must add at least one more.
        long before = calls("app_category");
        long t = SystemClock.uptimeMillis();
        // The pull gesture is a synthetic drag: down at y=5, a move to half the view's height,
        // then up, 50 ms apart.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, pull.getHeight() / 2f, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, pull.getHeight() / 2f, 0));
        // After the refresh the list is back to the first page's 11 rows, and isRefreshing must
        // have ended.
        waitFor("the refreshed first page", () -> calls("app_category") > before && rows.getCount() == 11 && !pull.isRefreshing());
    }

    @Test
    public void homePageEndsWithTheStilWidgets() {
        NewCategoryPageFragment page = host(new NewCategoryPageFragment(), category("home", 1));
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        // On the home category at position 1 the list gains one footer view, holding the Stil
        // widgets.
        waitFor("the Stil widgets", () -> list.getFooterViewsCount() == 1);
        // With a footer, getAdapter returns the header/footer wrapper, so the last item is the
        // footer.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(3, ((android.view.ViewGroup) footer.findViewById(R.id.ll_stil_widget_items_container)).getChildCount());
        footer.findViewById(R.id.iv_header).performClick(); // the Stil header link, on the server the app is pointed at
        // The header link starts an activity with the server root in extra_url.
        assertEquals(server.baseUrl() + "/", started(page.getActivity()).getStringExtra("extra_url"));
    }

    @Test
    public void photoGalleriesAndCommentsOfTheDayAreListed() {
        // Galleries and the comment of the day share SimpleCategoryPageFragment, and only alias
        // and position differ.
        SimpleCategoryPageFragment galleries = host(new SimpleCategoryPageFragment(), category("fotogalerija", 12));
        waitFor("the galleries", () -> galleries.getListAdapter() != null);
        assertEquals(3, galleries.getListAdapter().getCount());

        SimpleCategoryPageFragment comments = host(new SimpleCategoryPageFragment(), category("komentar-dana", 13));
        waitFor("the comments of the day", () -> comments.getListAdapter() != null);
        assertEquals(5, comments.getListAdapter().getCount());
        View first = comments.getListAdapter().getView(0, null, comments.getListView());
        assertEquals("Derbi završen nerešeno posle uzbudljive završnice", text(first, R.id.article_row_title));
    }

    @Test
    public void stilTabBrowsesTheStilSite() {
        StilPageFragment stil = host(new StilPageFragment(), category("stil", 11));
        // The Stil page's root view is a WebView that loads the server root.
        assertEquals(server.baseUrl() + "/", shadowOf((WebView) stil.getView()).getLastLoadedUrl());
        // Right after the first load, navigateBack returns false.
        assertEquals(false, stil.navigateBack());
    }

    /**
     * Reads the text of a TextView by id inside a row or view. CurrencyWeatherJokesTest and
     * DebugNetworkLogTest reuse it.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
