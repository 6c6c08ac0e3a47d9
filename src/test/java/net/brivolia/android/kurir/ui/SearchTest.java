/*
 * Drives SearchActivity's search fragment against the API server. Typing into its input sends an
 * article_list query with type=search once the text is long enough, and the results fill the
 * RecyclerView. A tap on a result opens ArticleSingleActivity, the clear action empties the field
 * and the list, and a query without matches shows the empty state. Loading is asynchronous, so the
 * idleUntil helpers poll the main looper instead of asserting right after each input.
 */
package net.brivolia.android.kurir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleActivity;
import net.brivolia.android.kurir.ui.search.ArticleSearchFragment;
import net.brivolia.android.kurir.ui.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SearchTest extends StandInTest {

    @Test
    public void queryListsMatchingArticlesWhichOpen() {
        // The setup the splash screen loads (the sticky banner's place comes from it).
        await(get(ConfigManager.class).checkSetup().toSingle());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ArticleSearchFragment fragment = (ArticleSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.recyclerView;
        ShadowActivity shadow = shadowOf(activity);

        // Two characters ask nothing.
        fragment.searchInput.setText("ba");
        idle();
        // After the 300 ms that idle() allows, no type=search query may have been recorded and the
        // clear action must still be hidden.
        assertTrue(queries("article_list").stream().noneMatch(q -> q.contains("type=search")));
        assertFalse(shadow.getOptionsMenu().findItem(R.id.action_clear_search).isVisible());

        fragment.searchInput.setText("baterij");
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The first recorded article_list query is the search, since the two-character input sent
        // nothing; the text is passed as typed.
        assertContains(queries("article_list").get(0), "type=search&query=baterij");
        TextView heading = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.heading);
        assertContains(heading.getText().toString().toLowerCase(), "baterij");
        assertTrue(shadow.getOptionsMenu().findItem(R.id.action_clear_search).isVisible());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(ArticleSingleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("search", opened.getExtras().getString("type"));
        // The opened article carries the search type and the id of the first row's article, 9.
        assertEquals(9L, opened.getExtras().getLong("article_id"));

        // The clear action empties the field and the list.
        shadow.clickMenuItem(R.id.action_clear_search);
        // The empty view must stay hidden after clearing, so a cleared field does not count as a
        // query with no results.
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("", fragment.searchInput.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // A query nothing matches: the empty state.
        fragment.searchInput.setText("xyzq");
        idleUntil(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(activity.getString(R.string.empty_search, "xyzq"), fragment.emptyMessage.getText().toString());
    }

    /**
     * The condition is never true, so this loop only ends after 300 ms; it is used where the test
     * expects nothing to happen.
     */
    private static void idle() {
        idleUntil(() -> false, 300);
    }

    /**
     * Waits up to ten seconds and then asserts, so a timeout fails here and not at a later check.
     */
    private static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 10_000);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs queued main-looper tasks every 5 ms until the condition holds or millis pass. It does
     * not assert, so each caller decides whether a timeout is a failure.
     */
    private static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }
}
