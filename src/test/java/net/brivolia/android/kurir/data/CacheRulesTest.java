/*
 * Exercises the article-list cache and the show cache directly, with no server, on a TestClock
 * whose offsetMillis moves time forward. Article lists are keyed by type and category id. A page
 * after 0 is appended to the cached list, and page 0 replaces it. Both caches return a list stored
 * 59 s earlier. After 61 s they return it only when asked with the final flag set. The article
 * cache also drops an expired list when it is read with that flag off.
 */
package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import net.brivolia.android.kurir.AppTest;
import net.brivolia.android.kurir.data.managers.cache.ArticleCacheProvider;
import net.brivolia.android.kurir.data.managers.video.shows.InMemoryShowsCache;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.Status;
import net.brivolia.android.kurir.data.models.tv.ShowsResponse;

import org.junit.Test;

public class CacheRulesTest extends AppTest {

    /**
     * JUnit creates a new instance per test, so each test starts at offset 0.
     */
    private final TestClock clock = new TestClock();

    /**
     * Builds a response for the given page holding one article per id, titled "Vest " plus the id;
     * for example, page(1, 3) is page 1 holding article 3.
     */
    private static ArticleListResponse page(int page, long... ids) {
        ArticleListResponse response = new ArticleListResponse(new Status("home", page, page + 1, true));
        for (long id : ids) {
            response.getArticleList().add(new Article(id, "Vest " + id));
        }
        return response;
    }

    @Test
    public void articleListsExpireAfterAMinute() {
        ArticleCacheProvider cache = new ArticleCacheProvider(clock);
        ArticleListResponse response = page(0, 1, 2);
        // Stored under type home with no category id.
        cache.updateCache("home", null, response);

        clock.offsetMillis = 59_000;
        // assertSame: the cache hands back the stored object itself.
        assertSame(response, cache.getCache("home", null, false));

        clock.offsetMillis = 61_000;
        // With the flag set, an expired list is still handed back.
        assertSame(response, cache.getCache("home", null, true));
        // With the flag off, the expired list is null.
        assertNull(cache.getCache("home", null, false));
        // An expired list is dropped when it is read.
        assertNull(cache.getCache("home", null, true));
    }

    @Test
    public void laterPagesAreAddedAndTheFirstPageStartsAgain() {
        ArticleCacheProvider cache = new ArticleCacheProvider(clock);
        cache.updateCache("category", 7L, page(0, 1, 2));
        // Page 1 is appended to the page 0 already stored for category 7, giving 1, 2, 3.
        cache.updateCache("category", 7L, page(1, 3));

        ArticleListResponse cached = cache.getCache("category", 7L, false);
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(cached));
        // The current page follows the last page added, here 1.
        assertEquals(1, cached.getCurrentPage());
        // A different category id is a different key, so category 8 has nothing.
        assertNull(cache.getCache("category", 8L, false));

        cache.updateCache("category", 7L, page(0, 4));
        // A new page 0 replaces the whole list, leaving only article 4.
        assertEquals(Collections.singletonList(4L), ids(cache.getCache("category", 7L, false)));
    }

    @Test
    public void showListsExpireAfterAMinute() {
        InMemoryShowsCache cache = new InMemoryShowsCache(clock);
        // Even an empty show list counts as a cached entry.
        ShowsResponse response = new ShowsResponse(Collections.emptyList(), new Status("show_list", 0, 0, false), null);
        cache.updateCache("shows", null, response);

        clock.offsetMillis = 59_000;
        // The show cache takes an extra argument, 0 here, besides type and id, and keeps the same
        // 59 s and 61 s behaviour as the article cache.
        assertNotNull(cache.getCache("shows", null, 0, false));
        clock.offsetMillis = 61_000;
        assertNotNull(cache.getCache("shows", null, 0, true));
        assertNull(cache.getCache("shows", null, 0, false));
    }

    private static java.util.List<Long> ids(ArticleListResponse response) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (Article article : response.getArticleList()) {
            ids.add(article.getId());
        }
        return ids;
    }
}
