package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.brivolia.android.kurir.Launcher;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.article.ArticleManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleActivity;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleFragment;
import net.brivolia.android.kurir.ui.article.single.view.adapter.ArticleSingleAdapter;
import net.brivolia.android.kurir.ui.comments.list.view.CommentsListActivity;
import net.brivolia.android.kurir.ui.comments.send.CommentsSendActivity;
import net.brivolia.android.kurir.ui.gallery.imageviewer.view.ImageViewerActivity;
import net.brivolia.android.kurir.ui.gallery.view.GalleryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiStandIn;

public class SingleArticleTest extends ScreenTest {

    private static final long ARTICLE = 7; // category 3, with comments, a photo and a gallery

    /** Opened from a row of category 3, as the navigator starts it. */
    private ArticleSingleActivity openArticle() {
        return open(ArticleSingleActivity.class, intent(ArticleSingleActivity.class)
                .putExtra("type", "category").putExtra("type_id", 3L).putExtra("article_id", ARTICLE));
    }

    /**
     * Both the tagged fragment and its WebView must exist before the wait ends, so callers can use
     * getWebView() at once.
     */
    private static ArticleSingleFragment page(ArticleSingleActivity activity, int position) {
        waitUntil("page " + position, () -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && ((ArticleSingleFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position)).getWebView() != null);
        return (ArticleSingleFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static String loadedUrl(ArticleSingleFragment page) {
        // String.valueOf turns a null URL (nothing loaded yet) into "null", so the check returns
        // false instead of throwing.
        waitUntil("article page", () -> String.valueOf(shadowOf(page.getWebView()).getLastLoadedUrl()).contains("article_html"));
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void articleSwipeShareCommentsAndLinks() throws Exception {
        // External articles are filtered out because the current pager item is asserted against
        // the index in this filtered list.
        List<Long> ids = await(get(ArticleService.class).getArticleList("category", 3L, null, null, 0)).getArticleList()
                .stream().filter(a -> !a.isExternal()).map(Article::getId).collect(Collectors.toList());
        int position = ids.indexOf(ARTICLE);
        // This is the following article, or the previous one when ARTICLE is last. For example,
        // with 5 ids and position 4, next is 3.
        int next = position + 1 < ids.size() ? position + 1 : position - 1;

        ArticleSingleActivity activity = openArticle();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        waitUntil("articles", () -> pager.getAdapter() != null);
        assertEquals(position, pager.getCurrentItem());
        assertEquals("Zabava", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        String url = loadedUrl(page(activity, position));
        // The trailing "&" after the id stops id 7 from also matching ids such as 70.
        assertTrue(url, url.startsWith(standIn.baseUrl() + "/api-v2/article_html?id=" + ARTICLE + "&"));

        // Share: a chooser with the article's short link.
        assertTrue(activity.findViewById(R.id.share_btn).isEnabled());
        activity.findViewById(R.id.share_btn).performClick();
        idle();
        // The share button starts a chooser, and the actual share intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Article article = await(get(ArticleService.class).getSingle(ARTICLE)).getArticle();
        // The shared text must be the short URL from a fresh getSingle call for the same id.
        assertEquals(article.getShortUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

        // Comments button: the article's comments.
        assertTrue(activity.findViewById(R.id.comments_btn).isEnabled());
        activity.findViewById(R.id.comments_btn).performClick();
        idle();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsListActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives the whole Article parcelable under "article", not just its
        // id.
        assertEquals(ARTICLE, comments.<Article>getParcelableExtra("article").getId());
        // Shown again from the list alone, the article with comments keeps the button enabled.
        activity.showArticles(((ArticleSingleAdapter) pager.getAdapter()).articles, position);
        assertTrue(activity.findViewById(R.id.comments_btn).isEnabled());

        // The kurir:// links of the article's page, tapped, open the screens they name.
        ArticleSingleFragment page = page(activity, position);
        List<String> links = new ArrayList<>();
        try (InputStream in = new URL(url).openStream()) {
            Matcher m = Pattern.compile("href=\"(kurir://[^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) {
                links.add(m.group(1));
            }
        }
        // A link to the neighbouring article is appended, so the last link opened must be another
        // single-article screen.
        links.add("kurir://article/" + ids.get(next));
        List<String> opened = new ArrayList<>();
        for (String link : links) {
            // Each link must be handled by the app's WebViewClient (it returns true) and must
            // start an activity. getNextStartedActivity also removes that activity, so each pass
            // of the loop reads its own start.
            assertTrue(shadowOf(page.getWebView()).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(), link));
            opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        }
        // The page's links must appear in this order, and each must open the named screen. A short
        // class name is the full class name minus the package prefix, which is what the substring
        // here produces.
        assertEquals(List.of(ImageViewerActivity.class, GalleryActivity.class, CommentsListActivity.class,
                CommentsSendActivity.class, ArticleSingleActivity.class).stream().map(c -> c.getName().substring(
                "net.brivolia.android.kurir".length())).collect(Collectors.toList()), opened);

        // A swipe shows the next article of the list.
        pager.setCurrentItem(next);
        // After the swipe, the next page's WebView must load the article_html URL for that
        // article's id.
        assertTrue(loadedUrl(page(activity, next)).contains("article_html?id=" + ids.get(next) + "&"));
    }

    @Test
    public void aPageOffScreenKeepsItsNetworkErrorUntilShown() throws Exception {
        ArticleSingleActivity activity = openArticle();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        waitUntil("articles", () -> pager.getAdapter() != null);
        int position = pager.getCurrentItem();
        // Waits until the page after the current one has loaded, so the failure tested below can
        // only come from a page made later.
        loadedUrl(page(activity, position + 1));
        View root = activity.getWindow().getDecorView();
        String error = activity.getString(R.string.network_error);

        // Offline, a swipe makes the page after the next one, off screen: its load fails without a bar.
        int port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:", ""));
        // With standIn stopped, any page load started from here on fails.
        standIn.stop();
        pager.setCurrentItem(position + 1);
        // Moving to position + 1 makes the pager create the page at position + 2, while that page
        // is still off screen.
        ArticleSingleFragment offScreen = page(activity, position + 2);
        // The bar text is part of the condition so that a bar shown too early ends the wait at
        // once. The next assertion then fails instead of the wait timing out.
        waitUntil("its load fails", () -> offScreen.getPendingNetworkError() || Launcher.findText(root, error) != null);
        assertNull(Launcher.findText(root, error));

        // Shown, it shows its bar, and Retry loads it.
        standIn = ApiStandIn.start(port);
        // standIn has been restarted on the same port, so the base URL the pages use is valid
        // again. Showing the page now makes it display its pending error bar.
        pager.setCurrentItem(position + 2);
        waitUntil("its bar", () -> Launcher.findText(root, error) != null);
        Launcher.findText(root, activity.getString(R.string.retry)).performClick();
        // The article id is read from the pager's own list, so the reloaded URL is checked against
        // the article at position + 2.
        long id = ((ArticleSingleAdapter) pager.getAdapter()).articles.get(position + 2).getId();
        assertTrue(loadedUrl(offScreen).contains("article_html?id=" + id + "&"));
    }

    @Test
    public void chosenTextSizeReachesTheWebView() {
        ArticleSingleActivity activity = openArticle();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        waitUntil("articles", () -> pager.getAdapter() != null);
        WebView webView = page(activity, pager.getCurrentItem()).getWebView();
        // At text-size step 1, which is the seek bar's starting progress below, the default font
        // size is 16.
        assertEquals(16, webView.getSettings().getDefaultFontSize());

        activity.findViewById(R.id.font_size_btn).performClick();
        idle();
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.text_size_seek);
        assertEquals(1, seekBar.getProgress());
        // Calling the listener directly, with fromUser set to true, acts as the user dragging the
        // bar to step 2.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2, true);
        idle();

        assertEquals(2, get(ArticleManager.class).getTextSize());
        // The WebView that was already open changes to 19, so a new size reaches existing pages
        // and not only pages made later.
        assertEquals(19, webView.getSettings().getDefaultFontSize());
    }
}
