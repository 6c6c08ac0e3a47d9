/*
 * Contract for the navigation menus. A main menu is delivered once or as a stream, and a top menu
 * of tab items is queried by position, category or item. invalidateMenu marks the cached menus
 * stale, so the next reads rebuild them.
 */
package net.brivolia.android.kurir.data.managers.menu;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import net.brivolia.android.kurir.data.models.NavigationMenuItem;

public interface MenuManager {
    NavigationMenuItem getHomeItem();

    Single<List<NavigationMenuItem>> getMainMenu();

    Observable<List<NavigationMenuItem>> getMainMenuAsObservable();

    String getTopItemColor(int position);

    String getTopItemTitle(int position);

    String getTopItemType(int position);

    Long getTopItemTypeId(int position);

    List<NavigationMenuItem> getTopMenu();

    Observable<List<NavigationMenuItem>> getTopMenuAsObservable();

    int getTopPositionForItem(NavigationMenuItem navigationMenuItem);

    int getTopPositionFromCategory(long category);

    List<NavigationMenuItem> getTopSubmenu(long id);

    boolean hasTopPosition(NavigationMenuItem navigationMenuItem);

    void invalidateMenu();
}
