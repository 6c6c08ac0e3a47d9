package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.List;
import java.util.stream.Collectors;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.ui.article.home.view.HomeListAdapter;
import net.brivolia.android.kurir.ui.article.home.view.HomeListFragment;
import net.brivolia.android.kurir.ui.article.viewholder.HeaderViewHolder;
import net.brivolia.android.kurir.ui.article.viewholder.SeparatorViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeListTest extends ScreenTest {

    @Test
    public void homeRowsComeFromTheHomeArticles() {
        List<String> api = apiHeadings("home", null, 0);
        HomeListFragment home = (HomeListFragment) openTab("home");
        RecyclerView list = list(home.requireView());
        List<RecyclerView.ViewHolder> rows = rows(list, 0);
        List<String> shown = headings(rows);

        // Lead row, two doubles, the flash ticker, then small rows with the TV widget, the header and a separator.
        assertTrue(rows.get(0) instanceof ArticleBreakingNewsViewHolder);
        // Home is resumed before its list comes: the lead row asks for the "home" banner when it first shows.
        assertTrue(((ArticleViewHolder) rows.get(0)).bannerHolder.getChildAt(0) instanceof AdManagerAdView);
        assertTrue(rows.get(3) instanceof ArticleTickerHolder);
        assertTrue(rows.stream().anyMatch(row -> row instanceof HeaderViewHolder));
        assertTrue(rows.stream().anyMatch(row -> row instanceof SeparatorViewHolder));
        assertEquals(api.subList(0, 7), shown.subList(0, 7));

        // The lead row shows the last breaking news, the flash ticker the flash items; the live TV card comes in above.
        waitUntil("breaking news", () -> ((ArticleBreakingNewsViewHolder) row(list, 0)).breakingNewsTicker.getVisibility() == View.VISIBLE);
        waitUntil("flash news", () -> ((ArticleTickerHolder) row(list, 3)).articleTicker.articles != null);
        assertEquals(apiHeadings("flashnews", null, 0).size(), ((ArticleTickerHolder) row(list, 3)).articleTicker.articles.size());
        waitUntil("live TV", () -> home.getLiveTvFragment() != null);

        // Near the end of the first page the next one is asked for.
        rows(list, 0);
        waitUntil("page 1", () -> queries("article_list").stream().anyMatch(q -> q.contains("type=home") && q.contains("page=1")));
    }

    @Test
    public void aHomeListWithoutAHeaderShowsAllItsArticlesInOrder() {
        List<Article> articles = await(get(ArticleService.class).getArticleList("category", 2L, null, null, 0)).getArticleList();
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        HomeListAdapter adapter = new HomeListAdapter(null, null, video -> { }, Glide.with(host), 5);
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setList(articles);

        // The articles with the flash ticker at row 3 and the loader at the end; no TV widget row.
        List<RecyclerView.ViewHolder> rows = rows(list, 0);
        assertEquals(articles.size() + 2, rows.size());
        assertTrue(rows.get(3) instanceof ArticleTickerHolder);
        assertEquals(articles.stream().map(Article::getHeading).collect(Collectors.toList()), headings(rows));
    }
}
