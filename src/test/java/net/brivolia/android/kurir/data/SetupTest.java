/*
 * Checks that checking the setup fetches it, reports it as new and stores it in preferences under
 * the config manager's key. It then checks that the stored copy holds the loaded version,
 * non-empty top and side menus and no active killswitch, and that categories and the home_sticky
 * banner are available.
 */
package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager;
import net.brivolia.android.kurir.data.models.Setup;

import org.junit.Test;

public class SetupTest extends StandInTest {

    @Test
    public void setupIsLoadedAndStored() {
        ConfigManager configManager = get(ConfigManager.class);

        // checkSetup's result is turned into a Single with toSingle so that await yields its
        // boolean; true here means a setup was taken.
        assertTrue(await(configManager.checkSetup().toSingle()));

        // Reading the setup back through PreferenceManager under getConfigKey proves it was
        // written, and not only held in memory by ConfigManager.
        Setup stored = get(PreferenceManager.class).getObject(configManager.getConfigKey(), Setup.class);
        assertEquals(configManager.getConfig().setupVersion, stored.setupVersion);
        assertFalse(stored.menu.top.isEmpty());
        assertFalse(stored.menu.side.isEmpty());
        assertFalse(configManager.getCategories().isEmpty());
        assertNotNull(get(BannerManager.class).getBannerByType("home_sticky").id);
        assertFalse(stored.hasActiveKillswitch());
        // The same version again is not stored again.
        assertFalse(await(configManager.checkSetup().toSingle()));
    }
}
