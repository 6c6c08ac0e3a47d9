package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.article.ArticleManager;
import net.brivolia.android.kurir.data.managers.article.ArticleManagerImpl;
import net.brivolia.android.kurir.data.managers.article.ArticleSourceProvider;
import net.brivolia.android.kurir.data.managers.article.LocalArticleSourceProvider;
import net.brivolia.android.kurir.data.managers.article.excpetions.InvalidCacheException;
import net.brivolia.android.kurir.data.managers.cache.ArticleCacheProvider;
import net.brivolia.android.kurir.data.managers.category.CategoryManager;
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager;
import net.brivolia.android.kurir.data.models.ArticleListResponse;

import org.junit.Test;

/**
 * When the article lists come from the cache and when from the server.
 */
public class ArticleSourceRulesTest extends StandInTest {

    /**
     * Shared by the manager and the cache it builds; JUnit creates a new test instance per test,
     * so each test starts at offset 0.
     */
    private final TestClock clock = new TestClock();

    /**
     * The app's manager with a cache on the test clock.
     */
    private ArticleManager managerOnTestClock() {
        return new ArticleManagerImpl(get(PreferenceManager.class), get(ArticleSourceProvider.class, "REMOTE_ARTICLE"),
                new LocalArticleSourceProvider(new ArticleCacheProvider(clock)), get(CategoryManager.class));
    }

    private static String lastQuery() {
        // Query string of the most recent article_list request; get throws
        // IndexOutOfBoundsException if none was made.
        List<String> queries = queries("article_list");
        return queries.get(queries.size() - 1);
    }

    @Test
    public void aValidCachedListIsAnsweredWithoutARequest() {
        // The app's manager runs on the real clock, so the list stays fresh as long as the test
        // takes under a minute.
        ArticleManager articleManager = get(ArticleManager.class);

        await(articleManager.getArticles("mostread", null, null, false, false));
        // Counts from here on are compared against this count, not absolute numbers.
        int requests = queries("article_list").size();
        ArticleListResponse cached = await(articleManager.getArticles("mostread", null, null, false, false));
        assertEquals(requests, queries("article_list").size());
        // Page 0 shows that the cached first page came back, not a later one.
        assertEquals(0, cached.getCurrentPage());

        // Load more goes to the server for the next page, a refresh for the first page again.
        await(articleManager.getArticles("mostread", null, null, false, true));
        assertEquals(requests + 1, queries("article_list").size());
        assertContains(lastQuery(), "page=1");
        await(articleManager.getArticles("mostread", null, null, true, true));
        assertContains(lastQuery(), "page=0");
    }

    @Test
    public void aStaleListIsNotAnsweredAndLoadsAgainFromTheFirstPage() {
        ArticleManager articleManager = managerOnTestClock();
        await(articleManager.getArticles("home", null, null, false, false));

        // 61 s is just past the minute after which a cached list counts as stale; CacheRulesTest
        // shows that 59 s is still fresh.
        clock.offsetMillis = 61_000;
        // Confirms the entry is stale, not missing, before the reload below is counted.
        assertTrue(awaitError(articleManager.getAllArticles("home", null)) instanceof InvalidCacheException);

        int requests = queries("article_list").size();
        // A plain read after the list went stale costs exactly one request and restarts paging at
        // 0.
        ArticleListResponse reloaded = await(articleManager.getArticles("home", null, null, false, false));
        assertEquals(requests + 1, queries("article_list").size());
        assertEquals(0, reloaded.getCurrentPage());
    }

    @Test
    public void loadingMoreOnAStaleListContinuesWithTheNextPage() {
        ArticleManager articleManager = managerOnTestClock();
        // Size of page 0, kept to show later that page 1 was added to it and did not replace it.
        int firstPageSize = await(articleManager.getArticles("newest", null, null, false, false)).getArticleList().size();

        clock.offsetMillis = 61_000;
        // Load more on a stale list still asks for page 1 and does not restart at page 0.
        ArticleListResponse next = await(articleManager.getArticles("newest", null, null, false, true));
        assertEquals(1, next.getCurrentPage());
        assertContains(lastQuery(), "page=1");

        // Back to offset 0 so the cache counts as fresh and getAllArticles returns it instead of
        // erroring. The combined size, for example 10 + 10 = 20, proves the next page joined the
        // stale first page.
        clock.offsetMillis = 0;
        assertEquals(firstPageSize + next.getArticleList().size(),
                await(articleManager.getAllArticles("newest", null)).getArticleList().size());
    }
}
