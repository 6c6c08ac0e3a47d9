package net.brivolia.android.kurir.ui.video

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import com.zalrarix.moa.player.VideoPlayerFragment
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.StandInTest
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class VideoSectionTest : StandInTest() {

    private lateinit var controller: ActivityController<VideoHostActivity>
    private val activity get() = controller.get()

    @Before
    fun startVideoSection() {
        // The splash screen loads the setup before the home screen opens.
        await(get(ConfigManager::class.java).checkSetup().toSingle())
        controller = Robolectric.buildActivity(VideoHostActivity::class.java).setup()
    }

    @Test
    fun tabsAreShownAndSwitch() {
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        val titles = (0 until tabs.tabCount).map { pager.adapter!!.getPageTitle(it) }
        assertEquals(listOf("Uživo", "Emisije", "Najnovije", "Najgledanije", "TV program"), titles)

        tabs.getTabAt(3)!!.select()
        idle()
        assertEquals(3, pager.currentItem)
        pager.currentItem = 1
        idle()
        assertEquals(1, tabs.selectedTabPosition)
        shadowOf(activity).clickMenuItem(R.id.action_tv_program)
        idle()
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun liveStreamIsHandedToThePlayer() {
        val player = waitFor("the live player") { playerIn(currentPage()) }
        assertEquals("${standIn.baseUrl()}/video/7001.m3u8", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    private fun currentPage(): Fragment? {
        val video = activity.navHost.childFragmentManager.primaryNavigationFragment
            ?: activity.navHost.childFragmentManager.fragments.firstOrNull()
        return video?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }
    }

    private fun playerIn(fragment: Fragment?): StyledPlayerView? =
        fragment?.childFragmentManager?.fragments?.filterIsInstance<VideoPlayerFragment>()?.firstOrNull()
            ?.view?.findViewById<StyledPlayerView>(R.id.exoPlayerView)?.takeIf { it.player?.currentMediaItem != null }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> waitFor(what: String, find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            find()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("No $what")
            sleep(10)
        }
    }
}
