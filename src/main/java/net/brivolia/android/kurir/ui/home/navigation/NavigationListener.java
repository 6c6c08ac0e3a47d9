/*
 * Callback that receives the menu item tapped in the navigation list.
 */
package net.brivolia.android.kurir.ui.home.navigation;

import net.brivolia.android.kurir.data.models.NavigationMenuItem;

public interface NavigationListener {

    void onItemSelected(NavigationMenuItem clickedMenuItem);
}
