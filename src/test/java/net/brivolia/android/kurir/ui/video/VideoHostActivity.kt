package net.brivolia.android.kurir.ui.video

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import net.brivolia.android.kurir.R

/**
 * Hosts the app's navigation graph as the home screen does, but starting at the video section rather than at the
 * graph's own start destination (the home fragment).
 */
class VideoHostActivity : AppCompatActivity() {

    lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In a holder of its own, as on the home screen, so a snackbar finds the window's content above it.
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment })
        navHost = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commitNow()
        val graph = navHost.navController.navInflater.inflate(R.xml.nav_graph)
        graph.startDestination = R.id.videoHomeFragment
        navHost.navController.setGraph(graph, intent.extras)
    }
}
