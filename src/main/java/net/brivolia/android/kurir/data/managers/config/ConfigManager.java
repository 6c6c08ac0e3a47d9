/*
 * Contract for the app's Setup config. It covers reading the current config and its version and
 * storing a newer one. It offers streams of config changes and killswitch events, fetches the
 * remote setup, and derives categories and menus from the config.
 */
package net.brivolia.android.kurir.data.managers.config;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.data.models.Killswitch;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.Setup;

public interface ConfigManager {
    Setup getConfig();

    String getConfigKey();

    boolean setConfig(Setup setup);

    int getSetupVersion();

    int getSetupVersion(Setup setup);

    Observable<Setup> getSetupAsObservable();

    Observable<Killswitch> getKillswitchAsObservable();

    Maybe<Boolean> checkSetup();

    List<Category> getCategories();

    List<NavigationMenuItem> getHorizontalMenu();

    List<NavigationMenuItem> getMainMenu();

    void initCleanup();
}
