/*
 * Checks the breaking video on the home list: it is shown with its heading and stream, and once
 * closed it stays closed for a new list. The list fragment is hosted in a bare activity. The test
 * waits for a BreakingVideoFragment in the list's liveTvFragmentHolder, closes it and waits for id
 * 7101 to be stored under "last_closed_video". It then builds a second host and checks that, after
 * that list asks live_tv_breaking again, no video appears.
 */
package net.brivolia.android.kurir.ui.video

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.StandInTest
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager
import net.brivolia.android.kurir.ui.article.home.view.HomeListFragment
import net.brivolia.android.kurir.ui.video.breaking.BreakingVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class BreakingVideoTest : StandInTest() {

    /** Holds the home list as the home screen's pager does. */
    class HomeListHost : AppCompatActivity() {
        /**
         * Created with the activity, so the test reaches the list through host.list.
         */
        val list = HomeListFragment.newInstance()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // commitNow attaches the list before setup() returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, list).commitNow()
        }
    }

    @Test
    fun theBreakingVideoIsShownAndStaysClosed() {
        // Loads the setup before any list is built.
        await(get(ConfigManager::class.java).checkSetup().toSingle())
        val first = Robolectric.buildActivity(HomeListHost::class.java).setup()
        val breaking = waitFor("the breaking video") { breakingVideo(first.get()) }
        val view = breaking.requireView()
        assertEquals("Uživo: konferencija za medije o radovima na mostu", view.findViewById<TextView>(R.id.headingView).text)
        val player = waitFor("the breaking player") { view.findViewById<StyledPlayerView>(R.id.exoPlayerView)?.player?.currentMediaItem }
        // The stream URL is built on the server's base URL with the breaking video's id.
        assertEquals("${standIn.baseUrl()}/video/7101.m3u8", player.localConfiguration!!.uri.toString())

        view.findViewById<View>(R.id.actionClose).performClick()
        waitFor("the video closed") { first.get().takeIf { breakingVideo(it) == null } }
        waitFor("the closed id stored") { get(PreferenceManager::class.java).getLong("last_closed_video", -1).takeIf { it == 7101L } }
        // The first host is torn down so only the second list is alive.
        first.pause().stop().destroy()

        // Counted before the second host is built, so the wait below sees that host's own new
        // request.
        val loads = queries("live_tv_breaking").size
        val second = Robolectric.buildActivity(HomeListHost::class.java).setup()
        waitFor("the breaking video asked for again") { queries("live_tv_breaking").takeIf { it.size > loads } }
        // A hundred rounds of 20 ms looper time and a 10 ms sleep: the video must be absent in
        // every round, not just once.
        repeat(100) {
            idle()
            assertNull(breakingVideo(second.get()))
            sleep(10)
        }
    }

    /**
     * as? gives null when the holder is empty or holds another fragment.
     */
    private fun breakingVideo(host: HomeListHost) =
        host.list.childFragmentManager.findFragmentById(R.id.liveTvFragmentHolder) as? BreakingVideoFragment

    /**
     * Advances the paused main looper by 20 ms, running any tasks due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Polls for up to 10 seconds of wall time and returns the first non-null result; on timeout
     * the AssertionError names what was awaited.
     */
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
