/*
 * Tests the start of the app under Robolectric. The splash screen, given a network, loads the
 * menu, stores it in the default preferences and starts the main screen, whose tab strip and pager
 * are then checked. Without a usable network, it shows a dialog and makes no menu request. Each
 * test goes through the splash screen's own connectivity check. The test counts server calls to
 * "app_menu" to show that the request never went out.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 1: the start (connectivity check, menu loaded and stored, main screen with its category tabs). */
public class StartTest extends LegacyTestBase {

    @Test
    public void splashLoadsTheMenuAndOpensTheMainScreenWithItsTabs() {
        // Uses a real launcher intent, so the splash screen runs as it would from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = launch(SplashScreenActivity.class, launcher);
        // A one-element array lets the lambda store the intent it finds, because a lambda can only
        // capture locals that are effectively final.
        Intent[] main = new Intent[1];
        waitFor("the main screen to be started", () -> (main[0] = started(splash)) != null);
        assertEquals(CategoryPagedFragmentActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The menu is stored as JSON under "JSONCategories"; finding the "VESTI" key shows the
        // server's menu was saved.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getString("JSONCategories", "").contains("\"VESTI\""));

        // Opens the main screen with the intent the splash screen built, so any extras it added
        // are used.
        CategoryPagedFragmentActivity activity = launch(CategoryPagedFragmentActivity.class, main[0]);
        TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
        // 2 + 6 + 3 + 7 gives 18 tabs. Index 2 is therefore the first main category, just after
        // the two top tabs.
        assertEquals(2 + 6 + 3 + 7, tabs.getTabWidget().getTabCount()); // top, main, sub and fixed categories
        assertEquals("Vesti", ((TextView) tabs.getTabWidget().getChildTabViewAt(2).findViewById(R.id.content_tabs_text)).getText());
        // The pager has one page per tab, 18 in all.
        assertEquals(18, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void withoutANetworkTheSplashOffersTheSettingsInstead() {
        // Takes the call count before the launch, so the equality at the end shows that no menu
        // request was made.
        long menuCallsBefore = calls("app_menu");
        ConnectivityManager networks = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how no connection at all looks to ConnectivityManager.
        shadowOf(networks).setActiveNetworkInfo(null);
        SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Nema konekcije", shadowOf(dialog).getTitle());
        assertNull(started(splash));
        assertEquals(menuCallsBefore, calls("app_menu"));
    }

    @Test
    public void withAWifiThatIsNotConnectedTheSplashOffersTheSettingsToo() {
        long menuCallsBefore = calls("app_menu");
        ConnectivityManager networks = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network that is reported available but is in the DISCONNECTED state.
        // Availability alone must not count as being online.
        shadowOf(networks).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks for null first, so a missing dialog fails here with a clear message rather than
        // with a NullPointerException on the next line.
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Nema konekcije", shadowOf(dialog).getTitle());
        assertNull(started(splash));
        assertEquals(menuCallsBefore, calls("app_menu"));
    }
}
