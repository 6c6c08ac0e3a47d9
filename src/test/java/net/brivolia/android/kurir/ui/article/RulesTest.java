/*
 * Checks, without opening a screen, how the article adapters turn list positions into row types
 * and back, and how the single-article mapper builds the article page URL. Each adapter test fills
 * an adapter with synthetic articles from articles(), reads every row's view type through types(),
 * and compares the boxed result from asList() with the expected layouts. getPositionInList is
 * checked on rows that follow inserted rows. The URL test clears the server system property for
 * one call and restores it in a finally block, so later tests still reach standIn's base URL.
 */
package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.VideoArticle;
import net.brivolia.android.kurir.data.network.ServerSetting;
import net.brivolia.android.kurir.ui.article.category.view.adapter.ArticleCategoryAdapter;
import net.brivolia.android.kurir.ui.article.flash.ArticleFlashAdapter;
import net.brivolia.android.kurir.ui.article.gallery.GalleryCategoryAdapter;
import net.brivolia.android.kurir.ui.article.home.view.HomeListAdapter;
import net.brivolia.android.kurir.ui.article.single.mapper.ArticleMapperProvider;
import net.brivolia.android.kurir.ui.article.tag.ArticleTagListAdapter;
import net.brivolia.android.kurir.ui.video.breaking.ArticleBreakingVideoListener;
import net.brivolia.android.kurir.ui.video.model.ShowListItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the article lists are built on: rows by position, and the article page's address. */
public class RulesTest extends StandInTest {

    /**
     * The adapters need an article listener, but these tests never tap a row, so this one does
     * nothing.
     */
    private static final ArticleListener NO_TAP = article -> { };

    /** Articles 1..count; the ones at the given indexes are of the given row type. */
    private static List<Article> articles(int count, int headerAt, int separatorAt) {
        // Ids run from 1 to count. An index of -1 matches no position, so every article gets the
        // "article" type. For example, articles(12, 7, 10) makes id 8 the header and id 11 the
        // separator.
        List<Article> articles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Article article = new Article(i + 1);
            article.type = i == headerAt ? "header" : i == separatorAt ? "separator" : "article";
            articles.add(article);
        }
        return articles;
    }

    /**
     * Reads getItemViewType for each position from 0 to getItemCount() - 1. For most of these
     * adapters the view type is a layout id, which is what the assertions compare against.
     */
    private static int[] types(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        return types;
    }

    @Test
    public void homeRowsFixedSlotsTickerAndWidget() {
        HomeListAdapter home = new HomeListAdapter(NO_TAP, null, new ArticleBreakingVideoListener() {
            @Override
            public void onLeadVideoClicked(VideoArticle videoArticle) {
            }
        }, Glide.with(RuntimeEnvironment.getApplication()), 5);
        // Twelve articles, with the header at list index 7 and the separator at index 10.
        home.setList(articles(12, 7, 10));

        // 12 articles, the loader, the flash ticker and the TV widget, which takes the header's list index as its row.
        int small = R.layout.article_list_small;
        // There are 15 rows: 12 articles plus the ticker at row 3, the widget at row 7 and the
        // loader last. Tracing the articles: indexes 0 to 2 take rows 0 to 2, and indexes 3 to 5
        // take rows 4 to 6 behind the ticker. Index 6 takes row 8, and the header (index 7) lands
        // on row 9, behind both inserted rows.
        assertEquals(List.of(R.layout.article_list_big_with_breaking_news, R.layout.article_list_double_left,
                R.layout.article_list_double_right, R.layout.article_ticker, small, small, small,
                R.layout.latest_populat_widget_with_title, small, R.layout.header, small, small, R.layout.separator, small,
                R.layout.loading_more_loader), asList(types(home)));
        // Rows after the ticker, and after the widget, have no article of their own.
        assertEquals(2, home.getPositionInList(2));
        // Row 4 is list index 3, because the ticker at row 3 shifts everything after it by one.
        assertEquals(3, home.getPositionInList(4));
        // Row 8 is list index 6, because it is shifted by both the ticker and the widget at row 7.
        assertEquals(6, home.getPositionInList(8));
        assertEquals(7, home.getPositionInList(9));
        // Row 13 is index 11, the last article. Row 14, the loader, has no list index to check.
        assertEquals(11, home.getPositionInList(13));
    }

    @Test
    public void listAdaptersRowTypes() {
        int small = R.layout.article_list_small;
        int loader = R.layout.loading_more_loader;

        // Category: the subcategory chips first, the big row after them, the show widget after its article position.
        ArticleCategoryAdapter category = new ArticleCategoryAdapter(NO_TAP, Glide.with(RuntimeEnvironment.getApplication()), 5);
        // Six plain articles. With the chips row, the widget and the loader, this gives the 9 rows
        // expected below.
        category.setList(articles(6, -1, -1));
        category.setSubcategories(List.of(new NavigationMenuItem("A", "subcategory", "11"),
                new NavigationMenuItem("B", "subcategory", "12")), null);
        // With 3 as the last argument, the widget appears at row 4, after three article rows. Rows
        // 1 to 3 hold list indexes 0 to 2, and rows 5 to 7 hold indexes 3 to 5.
        category.setTvShowWidget(new ShowListItem.TvShowWidgetUiModel("Show", 1L, "", List.of(), 3), null);
        assertEquals(List.of(R.layout.submenu_recycler_include, R.layout.article_list_big_with_breaking_news, small, small,
                R.layout.article_list_tv_show_widget, small, small, small, loader), asList(types(category)));
        // Row 1 is index 0, because the chips row takes row 0.
        assertEquals(0, category.getPositionInList(1));
        // Row 5 is index 3, two less than its row, because both the chips row and the widget come
        // before it.
        assertEquals(3, category.getPositionInList(5));

        // Tag: the tag's name on top once it is known.
        ArticleTagListAdapter tag = new ArticleTagListAdapter(NO_TAP, Glide.with(RuntimeEnvironment.getApplication()), 5);
        tag.setList(articles(3, -1, -1));
        // With no tag name set there is no header row, only the three articles and the loader.
        assertEquals(List.of(small, small, small, loader), asList(types(tag)));
        tag.setTagName("Beograd");
        // Setting the name inserts the header at row 0 and pushes every article down by one.
        assertEquals(List.of(R.layout.tag_list_header, small, small, small, loader), asList(types(tag)));
        // Because of that header, row 1 now maps back to list index 0.
        assertEquals(0, tag.getPositionInList(1));

        // Flash news: two row layouts in turn.
        ArticleFlashAdapter flash = new ArticleFlashAdapter(NO_TAP, Glide.with(RuntimeEnvironment.getApplication()), 5);
        flash.setList(articles(4, -1, -1));
        // The flash adapter returns plain 0 and 1 as view types, alternating by article index. The
        // loader row still uses its layout id.
        assertEquals(List.of(0, 1, 0, 1, loader), asList(types(flash)));

        // Gallery grid: one wide cell, then half-width cells left and right.
        GalleryCategoryAdapter gallery = new GalleryCategoryAdapter(NO_TAP, Glide.with(RuntimeEnvironment.getApplication()), 5, false);
        // Four articles give one wide cell, then left, right, left. The half-width sides alternate
        // from index 1 onward.
        gallery.setList(articles(4, -1, -1));
        assertEquals(List.of(R.layout.article_list_gallery, R.layout.article_list_double_left,
                R.layout.article_list_double_right, R.layout.article_list_double_left, loader), asList(types(gallery)));
    }

    @Test
    public void articlePageAddress() {
        String query = "/api-v2/article_html?id=42&app_version=4.9.7&personalApiKey=YOUR_PERSONAL_API_KEY&device=android";
        // While the property holds standIn's base URL, the mapper puts that URL in front of the
        // article_html query for the article's id.
        assertEquals(standIn.baseUrl() + query, new ArticleMapperProvider().extractUrl(new Article(42)));
        // With the property cleared, ServerSetting falls back to its default host, which the next
        // assertion expects.
        System.clearProperty(ServerSetting.PROPERTY);
        // The finally block puts the property back even when the assertion fails, so the tests
        // that follow keep reaching standIn.
        try {
            assertEquals("https://www.portal.example" + query, new ArticleMapperProvider().extractUrl(new Article(42)));
        } finally {
            System.setProperty(ServerSetting.PROPERTY, standIn.baseUrl());
        }
    }

    /**
     * Boxes the int[] into a List<Integer>, because an int array would never equal the
     * List.of(...) used in the assertions.
     */
    private static List<Integer> asList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
