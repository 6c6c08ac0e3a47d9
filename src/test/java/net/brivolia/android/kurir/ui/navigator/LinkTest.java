package net.brivolia.android.kurir.ui.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.ui.article.single.view.adapter.ArticleSingleAdapter;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleActivity;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleFragment;
import net.brivolia.android.kurir.ui.comments.list.view.CommentsListActivity;
import net.brivolia.android.kurir.ui.home.HomeTest;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

/**
 * A kurir://article/{id} link, handed to the Navigator as the article screens do, opens the
 * article screen on that article (no list type: the API's default list); a link to a page of it opens that page.
 */
public class LinkTest extends HomeTest {

    @Test
    public void articleLinkOpensThatArticle() throws Exception {
        // Not on the first page of the list the link loads.
        long id = api("article_list?type=newest&page=1")
                .getAsJsonArray("articles").get(2).getAsJsonObject().get("id").getAsLong();

        HomeActivity home = launchHome();
        // Resolved with home as the definition parameter, so the activities it starts are recorded
        // on home's shadow.
        Navigator navigator = KoinJavaComponent.get(Navigator.class, null,
                () -> DefinitionParametersKt.parametersOf(home));

        // The null first argument means no article is open; the comments test passes one.
        navigator.handleUrl(null, "kurir://article/" + id);
        // getNextStartedActivity removes and returns the oldest recorded start, or null if
        // handleUrl started nothing.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ArticleSingleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra(ArticleSingleActivity.ARTICLE_ID, -1));
        // The link carries no list type, so none is put on the Intent.
        assertFalse(intent.hasExtra("type_id"));

        ArticleSingleActivity article = Robolectric.buildActivity(ArticleSingleActivity.class, intent).setup().get();
        ViewPager2 pager = article.findViewById(R.id.viewpager);
        // The pager's adapter is set only once the article list has loaded; if ten settle() rounds
        // pass without it, the cast below fails on a null adapter.
        for (int i = 0; i < 10 && pager.getAdapter() == null; i++) {
            settle();
        }
        assertEquals(id, ((ArticleSingleAdapter) pager.getAdapter()).articles.get(pager.getCurrentItem()).getId());
        // Finds the shown page's fragment by the tag "f" plus its position, which relies on the
        // pager tagging its fragments that way.
        WebView page = ((ArticleSingleFragment) article.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem())).getWebView();
        settle();
        // String.valueOf turns a missing URL into "null", so the check fails instead of throwing;
        // the trailing "&" keeps id 12 from matching a URL for id 123.
        assertTrue(String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("article_html?id=" + id + "&"));

        navigator.handleUrl(null, "kurir://article/" + id + "/2");
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleSingleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra(ArticleSingleActivity.ARTICLE_ID, -1));
        // A page suffix on the link adds the page extra; -1 is what comes back when the extra is
        // absent.
        assertEquals(2, intent.getIntExtra("page", -1));
    }

    @Test
    public void commentsLinkOpensTheCommentsOfTheArticleItNames() throws Exception {
        HomeActivity home = launchHome();
        Navigator navigator = KoinJavaComponent.get(Navigator.class, null,
                () -> DefinitionParametersKt.parametersOf(home));
        // await blocks until article 1 arrives, so handleUrl gets a full Article to compare the
        // link against.
        Article article = await(get(ArticleService.class).getSingle(1)).getArticle();

        // A link in article 1's text to article 2's comments.
        navigator.handleUrl(article, "kurir://comments/list/2");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CommentsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getLongExtra(CommentsListActivity.ARTICLE_ID, -1));
        // Article 1 is not the linked article 2, so only the id goes with the Intent.
        assertNull(intent.getParcelableExtra(CommentsListActivity.ARTICLE));

        // A link to its own comments passes the article along.
        navigator.handleUrl(article, "kurir://comments/list/1");
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(1, ((Article) intent.getParcelableExtra(CommentsListActivity.ARTICLE)).getId());
    }
}
