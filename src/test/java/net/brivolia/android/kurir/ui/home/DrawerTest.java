/*
 * Launches home through launchHome and taps drawer rows by their titles from the served side menu,
 * then checks where each row leads. Top-menu rows change the navigation destination or the home
 * tab. The other rows start activities, whose intents are read from the home activity's shadow.
 * click opens the drawer through the home menu item, scrolls the list until the title is bound and
 * clicks the enclosing menu_item_holder.
 */
package net.brivolia.android.kurir.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.brivolia.android.kurir.Launcher;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.flash.ArticleFlashActivity;
import net.brivolia.android.kurir.ui.article.tag.ArticleTagListActivity;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;
import net.brivolia.android.kurir.ui.page.PageActivity;
import net.brivolia.android.kurir.ui.search.SearchActivity;
import net.brivolia.android.kurir.ui.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The drawer lists the setup's side menu (stand-in data) and each item goes where its type says. */
@Config(qualifiers = "w360dp-h720dp")
public class DrawerTest extends HomeTest {

    /**
     * Set by the test and read by every helper below.
     */
    private HomeActivity home;

    @Test
    public void drawerItemsRouteByTheirType() {
        home = launchHome();

        // Top-menu items open their home tab, newest/mostshared/video their bottom destination.
        click("Sport");
        assertEquals(R.id.homeFragment, destination());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // "Emisije" routes to the video destination and also selects it in the bottom navigation.
        click("Emisije");
        assertEquals(R.id.videoHomeFragment, destination());
        assertEquals(R.id.videoHomeFragment,
                ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        // Back to home, its view made anew, a swipe to a tab still titles the toolbar with it.
        home.getOnBackPressedDispatcher().onBackPressed();
        Launcher.idleUntil(() -> true, 0);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        Launcher.idleUntil(() -> true, 0);
        // Tab 2 is titled "Vesti" in the served menu, so the toolbar title still follows a swipe
        // on the recreated view.
        assertEquals("Vesti", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());

        // The others open their screens.
        assertEquals(ArticleFlashActivity.class.getName(), started("Brze vesti").getComponent().getClassName());
        // The row's tag id, 102 in the served data, must arrive as the "tag" extra; the default of
        // -1 makes a missing extra fail.
        Intent tag = started("Vremenska prognoza");
        assertEquals(ArticleTagListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals(102L, tag.getLongExtra("tag", -1));
        assertEquals(SearchActivity.class.getName(), started("Pretraga").getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), started("Podešavanja").getComponent().getClassName());
        Intent page = started("Impresum");
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        // The page row passes its page key as the "action" extra.
        assertEquals("impressum", page.getStringExtra("action"));
        Intent url = started("Partnerski portal");
        // A URL row opens ACTION_VIEW, and the expected link is built from standIn's base URL
        // rather than written out.
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals(standIn.baseUrl() + "/page/partner", url.getDataString());
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only what its own click
     * started; the title in the message names the row that started nothing.
     */
    private Intent started(String title) {
        click(title);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(title + " opened nothing", intent);
        return intent;
    }

    /** Opens the drawer with the toolbar's burger and taps the row with the title (the slide itself is not drawn here). */
    private void click(String title) {
        // The drawer's slide is not drawn, but its list is still reachable after the home item is
        // clicked.
        shadowOf(home).clickMenuItem(android.R.id.home);
        Launcher.idleUntil(() -> true, 0);
        RecyclerView list = home.findViewById(R.id.navigation_list);
        View row = null;
        // Scrolls one position at a time, because the RecyclerView binds only the rows in view,
        // and stops at the first row holding the title.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Launcher.idleUntil(() -> true, 0);
            row = Launcher.findText(list, title);
        }
        assertNotNull("no drawer row " + title, row);
        // findText returns the view holding the text, so the loop climbs to the row's
        // menu_item_holder ancestor and clicks that instead.
        while (row.getId() != R.id.menu_item_holder) {
            row = (View) row.getParent();
        }
        row.performClick();
        Launcher.idleUntil(() -> true, 0);
    }

    /**
     * Returns the id of the nav host's current destination.
     */
    private int destination() {
        NavController controller = ((NavHostFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        return controller.getCurrentDestination().getId();
    }
}
