package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.article.ArticleManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.ArticleResponse;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.data.utils.GsonHelper;

import org.junit.Test;

public class ArticlesTest extends StandInTest {

    @Test
    public void categoryArticles() {
        // Category id 2; every returned article must carry that id, so a filter the server ignored
        // fails the loop below.
        ArticleListResponse response = await(get(ArticleManager.class).getArticles("category", 2L, null, false, false));

        assertEquals(0, response.getCurrentPage());
        // The non-empty check keeps the loop from passing with nothing to check.
        assertFalse(response.getArticleList().isEmpty());
        for (Article article : response.getArticleList()) {
            assertEquals(2L, article.getCategoryId());
        }
    }

    @Test
    public void articlesArePaged() {
        ArticleManager articleManager = get(ArticleManager.class);

        ArticleListResponse first = await(articleManager.getArticles("newest", null, null, false, false));
        assertEquals(0, first.getCurrentPage());
        assertTrue(first.hasNextPage());
        // A set of ids, so an id repeated across pages shows up as add returning false.
        Set<Long> ids = new HashSet<>();
        for (Article article : first.getArticleList()) {
            ids.add(article.getId());
        }
        // The size of the set, not of the list, so an id repeated within page 0 counts once.
        int firstSize = ids.size();

        // Load more: the next page comes from the server and is added to the cached list.
        ArticleListResponse second = await(articleManager.getArticles("newest", null, null, false, true));
        assertEquals(1, second.getCurrentPage());
        for (Article article : second.getArticleList()) {
            // Each id on page 1 must be new, so a page that repeated page 0 fails here.
            assertTrue(ids.add(article.getId()));
        }
        assertTrue(ids.size() > firstSize);
        // The cached total equals the distinct ids from both pages, for example 10 + 10 = 20,
        // showing the second page was appended to the cached first page.
        assertEquals(ids.size(), await(articleManager.getAllArticles("newest", null)).getArticleList().size());
    }

    @Test
    public void singleArticle() {
        // Goes to the service directly, past the manager, for article 3.
        ArticleResponse response = await(get(ArticleService.class).getSingle(3));

        assertEquals(3, response.getArticle().getId());
        assertFalse(response.getArticle().getHeading().isEmpty());
        // Analytics for the same id come through the manager.
        assertNotNull(await(get(ArticleManager.class).getSingleArticleAnalytics(3)).getAnalytics());
    }

    @Test
    public void anArticleWithANullBorderIsReadWithTheRestOfTheList() {
        // Article 1 has an explicit null border_top and article 2 a full one, so a single null
        // must not stop the rest of the list from being read.
        String json = "{\"articles\": ["
                + "{\"id\": 1, \"type\": \"article\", \"heading\": \"Prva\", \"border_top\": null},"
                + "{\"id\": 2, \"type\": \"article\", \"heading\": \"Druga\", \"border_top\": {\"color\": \"#D0021B\", \"width\": 2}}]}";

        ArticleListResponse response = GsonHelper.getGson().fromJson(json, ArticleListResponse.class);

        assertEquals(2, response.getArticleList().size());
        assertNull(response.getArticleList().get(0).borderTop);
        // The border's width field is read into borderThicknes.
        assertEquals(2, response.getArticleList().get(1).borderTop.borderThicknes);

        // A null entry reads as null, and the entries after it are read.
        List<Article> withNull = GsonHelper.getGson().fromJson("{\"articles\": [null, {\"id\": 3, \"type\": \"article\"}]}",
                ArticleListResponse.class).getArticleList();
        assertNull(withNull.get(0));
        assertEquals(3, withNull.get(1).getId());
    }

    @Test
    public void homeItemsKeepTheirKindImagesAndColoursThroughAParcel() {
        List<Article> home = await(get(ArticleService.class).getArticleList("home", null, null, null, 0)).getArticleList();
        Article article = parcelled(home.get(0));
        // get() throws NoSuchElementException if the home list has no header item, which fails the
        // test.
        Article header = parcelled(home.stream().filter(Article::isHeader).findFirst().get());

        assertTrue(article.isArticle());
        assertEquals(standIn.baseUrl() + "/", article.baseUrl);
        // The preheading colour survives as the int Color.parseColor gives, not as the hex string.
        assertEquals(Color.parseColor("#D0021B"), article.preheadingColor);
        assertTrue(header.isHeader());
        assertEquals(standIn.baseUrl() + "/img/header-tv.png", header.headerImage);
    }

    /**
     * Round trip through a Parcel, written with flags 0 and read back with Article's class loader.
     */
    private static Article parcelled(Article article) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(article, 0);
        // Rewinds to the start so the read begins at the written data; without it the read would
        // start after the end.
        parcel.setDataPosition(0);
        Article read = parcel.readParcelable(Article.class.getClassLoader());
        // Returns the Parcel to the pool once the copy has been read out.
        parcel.recycle();
        return read;
    }
}
