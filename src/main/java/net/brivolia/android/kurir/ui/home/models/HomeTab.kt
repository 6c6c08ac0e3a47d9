/*
 * Pairs a navigation menu entry with the fragment shown for its tab.
 */
package net.brivolia.android.kurir.ui.home.models

import androidx.fragment.app.Fragment
import net.brivolia.android.kurir.data.models.NavigationMenuItem

data class HomeTab(
    val navigationMenuItem: NavigationMenuItem,
    val fragment: Fragment
) {
    /**
     * A null title or icon becomes an empty string.
     */
    val title: String = navigationMenuItem.title ?: ""
    val icon : String = navigationMenuItem.icon ?: ""
}
