package net.brivolia.android.kurir.ui.home.view

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

/**
 * Checks the bottom-navigation item of the destination shown, also when it was reached another
 * way than through the bar (the drawer, the launch tab, back), so the checked colours follow the
 * screen. Destinations without an item (the video screens below the tabs) leave the bar as it is.
 * Once the view is gone the listener removes itself.
 */
class BottomNavigationTinter(
    private val bottomNavigation: WeakReference<BottomNavigationView>,
    context: Context
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view = bottomNavigation.get()
        if (view == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        view.menu.findItem(destination.id)?.isChecked = true
    }
}
