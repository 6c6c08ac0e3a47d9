/*
 * Checks the start-up path: the setup's top menu becomes the home screen's tabs, and a failed
 * setup load on the splash screen shows an error whose retry loads it and opens home. The expected
 * tab titles are built from the same setup response the app loads, so the test follows whatever
 * menu the server returns. The error test stops the server, then restarts it on the same port so
 * the app's base URL reaches it again before retry is clicked.
 */
package net.brivolia.android.kurir.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brivolia.android.kurir.Launcher;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.home.HomeTest;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;
import net.brivolia.android.kurir.ui.widget.CustomTabItem;
import net.brivolia.android.kurir.ui.widget.TabLayoutWithCustomTabView;

import org.junit.Test;

import stubserver.ApiStandIn;

public class StartTest extends HomeTest {

    /** The setup's top-menu types that HomeFragment shows as tabs (the others open elsewhere). */
    private static final List<String> TAB_TYPES = Arrays.asList(
            "home", "category", "subcategory", "gallery", "newest", "mostread", "mostshared", "tag", "stil");

    @Test
    public void setupIsLoadedAndHomeShowsItsTabs() throws Exception {
        // Titles are kept in menu order and filtered by type; comparing whole lists checks order
        // and count, so an extra or missing tab fails.
        List<String> expected = new ArrayList<>();
        for (JsonElement item : api("setup").getAsJsonObject("menu").getAsJsonArray("top")) {
            if (TAB_TYPES.contains(item.getAsJsonObject().get("type").getAsString())) {
                expected.add(item.getAsJsonObject().get("title").getAsString());
            }
        }

        HomeActivity home = launchHome();

        TabLayoutWithCustomTabView tabs = home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's custom view is cast to CustomTabItem to read its title.
            titles.add(((CustomTabItem) tabs.getTabAt(i).getCustomView()).titleView.getText().toString());
        }
        assertEquals(expected, titles);
        // The pager opens on the first tab.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // The first tab is the home list, filled from the server.
        assertTrue(queries("article_list").stream().anyMatch(q -> q.contains("type=home")));
    }

    @Test
    public void networkErrorIsShownAndRetryLoadsTheSetup() throws Exception {
        int port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:", ""));
        standIn.stop();

        Activity splash = Launcher.launch();
        View root = splash.getWindow().getDecorView();
        String message = splash.getString(R.string.network_error);
        // Passes once the network error text is on screen; idleUntil returns false if it does not
        // appear within its limit.
        assertTrue(Launcher.idleUntil(() -> Launcher.findText(root, message) != null, 20_000));
        // While the error is shown, the splash screen has started no other activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        standIn = ApiStandIn.start(port);
        View retry = Launcher.findText(root, splash.getString(R.string.retry));
        assertNotNull(retry);
        retry.performClick();

        Intent next = Launcher.nextStarted(splash, 20_000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Only one setup request reached the restarted server: the one retry made.
        assertEquals(1, queries("setup").size());
    }
}
