/*
 * Builds the top and main navigation menus from the config manager and caches each in a field. The
 * top menu keeps only tab items and is rebuilt on read whenever it is missing, empty or marked
 * invalid. The main menu comes from its cache when that is valid and is otherwise read again from
 * config. One flag, topMenuValid, governs both caches: it becomes true only after a successful
 * main menu fetch and false after invalidateMenu. The observable variants build fresh lists from
 * each emitted setup and leave the cached fields unchanged.
 */
package net.brivolia.android.kurir.data.managers.menu;

import android.text.TextUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.Setup;

public class MenuManagerImpl implements MenuManager {

    public ConfigManager configManager;

    /**
     * Stays false until a main menu fetch succeeds, so until then getTopMenu filters the config
     * menu again on every call.
     */
    public boolean topMenuValid;
    public List<NavigationMenuItem> topMenu;
    public List<NavigationMenuItem> mainMenu;

    public MenuManagerImpl(ConfigManager configManager) {
        this.configManager = configManager;
    }


    @Override
    public NavigationMenuItem getHomeItem() {
        List<NavigationMenuItem> topMenuItems = getTopMenu();
        for (NavigationMenuItem item : topMenuItems) {
            if (item.isHome()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public Single<List<NavigationMenuItem>> getMainMenu() {
        Maybe<List<NavigationMenuItem>> cachedMenu = getCachedOrRemoteMainMenu();
        Maybe<List<NavigationMenuItem>> remoteMenu = getRemoteMainMenu();

        // The remote Maybe runs only when the cached one completes empty. If config has no main
        // menu either, firstOrError fails with NoSuchElementException.
        return Maybe.concat(cachedMenu, remoteMenu).firstOrError();
    }

    @Override
    public Observable<List<NavigationMenuItem>> getMainMenuAsObservable() {
        return configManager.getSetupAsObservable()
                .filter(MenuManagerImpl::hasSetupMenu)
                .map(MenuManagerImpl::getSideMenu);
    }

    @Override
    public String getTopItemColor(int position) {
        NavigationMenuItem item = getTopMenu().get(position);
        // Items without a color fall back to black.
        return item.color == null ? "#000000" : item.color;
    }

    @Override
    public String getTopItemTitle(int position) {
        NavigationMenuItem item = getTopMenu().get(position);
        return item.title;
    }

    @Override
    public String getTopItemType(int position) {
        NavigationMenuItem item = getTopMenu().get(position);
        return item.type;
    }

    @Override
    public Long getTopItemTypeId(int position) {
        NavigationMenuItem item = getTopMenu().get(position);
        String value = item.value;
        // A null or empty value gives null; otherwise the value must parse as a long, so "42"
        // gives 42, while non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(value) ? null : Long.valueOf(value);
    }

    @Override
    public List<NavigationMenuItem> getTopMenu() {
        if (topMenu == null || topMenu.isEmpty() || !topMenuValid) {
            topMenu = filterTabItems(configManager.getHorizontalMenu());
        }

        return topMenu;
    }

    @Override
    public Observable<List<NavigationMenuItem>> getTopMenuAsObservable() {
        return configManager.getSetupAsObservable()
                .filter(MenuManagerImpl::hasMenu)
                .map(this::getTopMenuFromSetup);

    }

    @Override
    public int getTopPositionForItem(NavigationMenuItem navigationMenuItem) {
        List<NavigationMenuItem> topMenu = getTopMenu();
        for (NavigationMenuItem item : topMenu) {
            boolean isSameItem = navigationMenuItem.isSameItem(item);

            if (isSameItem) {
                // indexOf compares with equals and returns the position of the first element equal
                // to the matched item.
                return topMenu.indexOf(item);
            }
        }
        return -1;
    }

    @Override
    public int getTopPositionFromCategory(long passedCategory) {
        int position = 0;

        String requestedCategory = Long.toString(passedCategory);

        List<NavigationMenuItem> topMenu = getTopMenu();
        for (NavigationMenuItem item : topMenu) {
            if (!item.isCategory()) {
                continue;
            }

            String menuValue = item.value;
            if (requestedCategory.equals(menuValue)) {
                position = topMenu.indexOf(item);
                break;
            }
        }

        // Returns 0 when no category item matches, which is the same value as a match at the first
        // position. The comparison is on the decimal string, so category 15 matches value "15" but
        // not "015".
        return position;
    }

    @Override
    public List<NavigationMenuItem> getTopSubmenu(long id) {
        List<NavigationMenuItem> submenuItems = new ArrayList<>();
        List<NavigationMenuItem> topMenu = getTopMenu();
        for (NavigationMenuItem item : topMenu) {
            // Matching items whose items list is null are skipped and the search continues. The
            // first usable match returns its own list rather than a copy; with no match the result
            // is a new empty list.
            if (item.isTabItem() && item.getValueAsLong() == id) {
                if (item.items != null) {
                    submenuItems = item.items;
                    break;
                }
            }
        }
        return submenuItems;
    }

    @Override
    public boolean hasTopPosition(NavigationMenuItem item) {
        return getTopPositionForItem(item) != -1;
    }

    @Override
    public void invalidateMenu() {
        // This also makes emitCachedMainMenu complete empty, so the next getMainMenu reads config
        // again.
        topMenuValid = false;
    }

    public final Maybe<List<NavigationMenuItem>> getCachedOrRemoteMainMenu() {
        // Maybe.create defers the cache check until subscription time rather than the moment
        // getMainMenu is called.
        return Maybe.create(this::emitCachedMainMenu);
    }

    public final Maybe<List<NavigationMenuItem>> getRemoteMainMenu() {
        return Maybe.create(this::emitRemoteMainMenu);
    }

    public static boolean hasSetupMenu(Setup setup) {
        return setup != null && setup.menu != null;
    }

    public static List<NavigationMenuItem> getSideMenu(Setup setup) {
        return setup.menu.side;
    }
    public final List<NavigationMenuItem> getTopMenuFromSetup(Setup setup) {
        return filterTabItems(setup.menu.top);
    }


    public final List<NavigationMenuItem> filterTabItems(List<NavigationMenuItem> items) {
        List<NavigationMenuItem> tabItems = new ArrayList<>();
        // A null input yields an empty list rather than null.
        if (items != null) {
            for (NavigationMenuItem item : items) {
                if (item.isTabItem()) {
                    tabItems.add(item);
                }
            }
        }

        return tabItems;
    }


    public static boolean hasMenu(Setup s) {
        return s.menu != null;
    }


    public final void emitCachedMainMenu(MaybeEmitter<List<NavigationMenuItem>> emitter) {
        // An empty cached list counts as missing, so an empty menu from config is read again on
        // every request.
        if (mainMenu != null && !mainMenu.isEmpty() && topMenuValid) {
            emitter.onSuccess(mainMenu);
        } else {
            emitter.onComplete();
        }
    }


    public final void emitRemoteMainMenu(MaybeEmitter<List<NavigationMenuItem>> emitter) {
        List<NavigationMenuItem> items = configManager.getMainMenu();

        if (items != null) {
            mainMenu = items;
            // Setting the flag here also lets getTopMenu keep its current list instead of
            // rebuilding it.
            topMenuValid = true;
            emitter.onSuccess(items);
        } else {
            emitter.onComplete();
        }
    }

}
