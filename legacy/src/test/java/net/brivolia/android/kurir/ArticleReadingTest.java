/*
 * Drives the article pager and the flash-news pager under Robolectric against the local API server
 * that LegacyTestBase starts. The first test opens a featured article from the newest-category
 * page and launches the pager twice with the same intent. The first launch has kurir.server
 * pointed at a stopped server. The second has it pointed back, and that launch checks banner
 * pages, the loaded HTML, hiding of the chrome, text size, share and comments. The second test
 * taps a flash news item and follows the intent it starts into TickerPagedFragmentActivity.
 * Answers arrive on other threads, so each check waits with waitFor while the main looper runs.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.brivolia.android.kurir.adapters.ArticlePagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** Job 3: reading articles (pager with banner pages, the article page, text size, share, comments) and flash news. */
public class ArticleReadingTest extends LegacyTestBase {

    @Test
    public void featuredArticleOpensInThePagerWithItsHtmlTextSizeShareAndComments() throws Exception {
        NewCategoryPageFragment page = host(new NewCategoryPageFragment(), category("najnovije", 0));
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        // The first page holds 11 rows. Row 0 is the featured row, and its top image opens the
        // pager.
        waitFor("the first page", () -> list.getAdapter().getCount() == 11);
        list.getAdapter().getView(0, null, list).findViewById(R.id.category_image_top).performClick();
        // started pops the intent the fragment's activity launched last. The same intent is reused
        // for the offline launch and the online launch below.
        Intent open = started(page.getActivity());

        goOffline(); // no page sends its data: share and add-comment do nothing
        ArticlePagedFragmentActivity unloaded = launch(ArticlePagedFragmentActivity.class, open);
        unloaded.ivOverlayShare.performClick();
        unloaded.ivOverlayAddComment.performClick();
        assertNull(started(unloaded));
        // Points kurir.server back at the running server, since goOffline left it at a stopped
        // server's address.
        System.setProperty("kurir.server", server.baseUrl());

        ArticlePagedFragmentActivity pager = launch(ArticlePagedFragmentActivity.class, open);
        ArticlePagerAdapter pages = (ArticlePagerAdapter) pager.viewPager.getAdapter();
        assertEquals(11 + 11 / 4, pages.getCount()); // a banner page after every four articles
        // Index 4 is the first banner because articles fill indices 0 to 3. With 11 articles, 11 /
        // 4 = 2 by integer division, so there are 13 pages.
        assertEquals(ArticleBannerPageFragment.class, pages.getItem(4).getClass());
        // instantiateItem returns the page fragment for position 0, so its fields can be read
        // directly.
        ArticlePageFragment article = (ArticlePageFragment) pages.instantiateItem(pager.viewPager, 0);
        // Waits both for the web view and for the pager's URL of the first article, which share
        // and comments use later.
        waitFor("the article", () -> article.wvContent != null && pager.articleUrls != null && pager.articleUrls.get(0) != null);
        assertEquals("Skupština usvojila izmene zakona o lokalnim putevima", article.tvTitle.getText().toString());
        // The shadow records the last loadDataWithBaseURL call. Its base URL is the server root
        // with a trailing slash, against which the relative stylesheet link resolves.
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(article.wvContent).getLastLoadDataWithBaseURL();
        assertEquals(server.baseUrl() + "/", html.baseUrl);
        // At the normal size the HTML starts with the styleNormal.css link.
        assertTrue(html.data.startsWith("<link rel=\"stylesheet\" type=\"text/css\" href=\"styleNormal.css\" />"));
        assertTrue(html.data.contains("Poslanici su većinom glasova"));
        article.scroll.performClick(); // a tap on the article hides the chrome, the next shows it again
        assertTrue(article.hidden);
        article.scroll.performClick();
        assertFalse(article.hidden);

        pager.ivOverlayTextSize.performClick();
        // Item 2 of the text-size dialog selects the large style. The next lines check that the
        // page reloads with styleLarge.css and that 1.25 is stored under articleFontSize.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor("the large text", () -> shadowOf(article.wvContent).getLastLoadDataWithBaseURL().data.contains("styleLarge.css"));
        // A delta of 0 demands the exact float, and the default 0 would show that nothing was
        // stored.
        assertEquals(1.25f, PreferenceManager.getDefaultSharedPreferences(app()).getFloat("articleFontSize", 0), 0);

        pager.viewPager.setCurrentItem(1); // to the second article and back: share takes the page on screen
        // Moving to page 1 lets the pager fill the URL of page 2 as well, and the test waits for
        // that before going back to page 0.
        waitFor("the third article", () -> pager.articleUrls.get(2) != null);
        pager.viewPager.setCurrentItem(0);
        pager.ivOverlayShare.performClick();
        // Share starts a chooser, and its EXTRA_INTENT holds the actual send intent.
        Intent share = started(pager).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a space, then the server root joined to the article's
        // path.
        assertEquals("Skupština usvojila izmene zakona o lokalnim putevima " + server.baseUrl()
                + "/vesti/politika/1001/skupstina-usvojila-izmene", share.getStringExtra(Intent.EXTRA_TEXT));

        pager.ivOverlayComments.performClick();
        Intent comments = started(pager);
        // The comments address is the server root, then /komentari, then the article's path,
        // passed in the articlesCommentsUrls extra.
        assertEquals(server.baseUrl() + "/komentari/vesti/politika/1001/skupstina-usvojila-izmene",
                comments.getStringExtra("articlesCommentsUrls"));
        article.ivComments.performClick(); // the article's own comments icon opens the same page
        // started pops each intent, so each click's intent is read right after that click, and
        // both must carry equal addresses.
        assertEquals(comments.getStringExtra("articlesCommentsUrls"), started(pager).getStringExtra("articlesCommentsUrls"));
    }

    @Test
    public void flashNewsListOpensThePagerAtTheTappedNews() {
        TickerListFragmentActivity flash = launch(TickerListFragmentActivity.class, new Intent());
        ListView list = (ListView) flash.findViewById(R.id.tck_news_list);
        waitFor("the flash news", () -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount()); // the one-letter title is left out
        // Position 1 and id 1 tap the second news item, and the pager must open at that same
        // index.
        list.performItemClick(null, 1, 1);

        // The intent the list started carries the tapped position into the pager.
        TickerPagedFragmentActivity pager = launch(TickerPagedFragmentActivity.class, started(flash));
        assertEquals(4, pager.pagerAdapter.getCount());
        assertEquals(1, pager.viewPager.getCurrentItem());
        TickerArticlePageFragment news = (TickerArticlePageFragment) pager.pagerAdapter.instantiateItem(pager.viewPager, 1);
        assertEquals("Teniser plasirao se u četvrtfinale", news.tvTitle.getText().toString());

        pager.viewPager.setCurrentItem(2); // the pager drops the first news; the text size still changes
        // The text-size choice must reach the page at index 2, which the pager built after moving
        // there.
        pager.ivOverlayTextSize.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TickerArticlePageFragment third = (TickerArticlePageFragment) pager.pagerAdapter.instantiateItem(pager.viewPager, 2);
        waitFor("the large text", () -> shadowOf(third.wvContent).getLastLoadDataWithBaseURL().data.contains("styleLarge.css"));
    }
}
