/*
 * Exercises the video section end to end in VideoHostActivity against the server at
 * standIn.baseUrl(): tabs, the live and episode players, paged lists, retry after a failed load,
 * analytics events and the TV guide. Helpers walk the fragment tree. currentPage takes the resumed
 * child of the nav host's current fragment, list finds its recycler, and playerIn returns a player
 * view only once it has a media item. Each step that waits on a load goes through waitFor. Tests
 * that take the server down restart it on the same port and put the new instance in standIn, so
 * the app's base URL keeps working.
 */
package net.brivolia.android.kurir.ui.video

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import com.zalrarix.moa.player.VideoPlayerFragment
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.StandInTest
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.ui.video.shows.episodes.EpisodesListFragment
import net.brivolia.android.kurir.ui.video.shows.single.ShowSingleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import stubserver.ApiStandIn
import java.net.URL
import java.time.Duration

class VideoSectionTest : StandInTest() {

    private lateinit var controller: ActivityController<VideoHostActivity>
    /**
     * Read through the controller each time it is used.
     */
    private val activity get() = controller.get()

    @Before
    fun startVideoSection() {
        // The splash screen loads the setup before the home screen opens.
        await(get(ConfigManager::class.java).checkSetup().toSingle())
        // setup() drives the activity to resumed, and VideoHostActivity starts its graph at the
        // video home.
        controller = Robolectric.buildActivity(VideoHostActivity::class.java).setup()
    }

    @Test
    fun tabsAreShownAndSwitch() {
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // Titles come from the pager's adapter for each tab index, so tabs and pages must match in
        // number.
        val titles = (0 until tabs.tabCount).map { pager.adapter!!.getPageTitle(it) }
        assertEquals(listOf("Uživo", "Emisije", "Najnovije", "Najgledanije", "TV program"), titles)

        // Selecting a tab moves the pager; setting the pager afterwards checks the other
        // direction.
        tabs.getTabAt(3)!!.select()
        idle()
        assertEquals(3, pager.currentItem)
        pager.currentItem = 1
        idle()
        assertEquals(1, tabs.selectedTabPosition)
        // The TV program menu item jumps to the last tab.
        shadowOf(activity).clickMenuItem(R.id.action_tv_program)
        idle()
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun theLiveStreamPlaysAsLive() {
        // The first page is the live tab, and its player counts once it has a media item.
        val player = waitFor("the live player") { playerIn(currentPage()) }
        assertEquals("${standIn.baseUrl()}/video/7001.m3u8", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // A live stream shows the live indicator and hides the progress bar.
        waitFor("the live indicator") { player.findViewById<View>(R.id.exo_live_indicator).takeIf { it.isVisible } }
        assertTrue(player.player!!.isCurrentMediaItemLive)
        assertFalse(player.findViewById<View>(R.id.player_progress_holder).isVisible)
        // Matched by substrings of the raw JSON body, on the event type and the video's movie id.
        val start = waitFor("the live start event") {
            standIn.analyticsEvents().firstOrNull { it.body().contains("\"t\":\"start\"") && it.body().contains("\"vid\":\"mov-7001\"") }
        }
        assertContains(start.body(), "\"is\":true")
    }

    @Test
    fun aVideoWithoutAnAdTagPlaysWithoutAds() {
        val url = "${standIn.baseUrl()}/video/3001.mp4"
        // Built directly with a null adTag, outside any list.
        val fragment = VideoPlayerFragment.create(
            VideoPlayerFragment.Config(
                id = "3001", heading = "Bez reklame", imageThumb = "", videoUrl = url, adTag = null,
                autoPlay = true, mute = false, isLive = false,
                trackingConfig = VideoPlayerFragment.TrackingConfig("NewsApp", "4.9.7", "mov-3001", "Bez reklame", "Video Single", "stand-in-player", "", false)
            )
        )
        // Added over the nav host; commitNow makes its view exist for the lookup below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val player = fragment.requireView().findViewById<StyledPlayerView>(R.id.exoPlayerView).player!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // No adsConfiguration on the media item means no ad tag was attached.
        assertNull(player.currentMediaItem!!.localConfiguration!!.adsConfiguration)
        // The short clip plays, or has already played to its end.
        waitFor("the video played") { player.takeIf { it.isPlaying || it.playbackState == Player.STATE_ENDED } }
    }

    @Test
    fun fullscreenControlsWorkAndBackLeavesIt() {
        val player = waitFor("the live player") { playerIn(currentPage()) }
        // Entering fullscreen shows a dialog, read back as the latest one shown.
        player.findViewById<View>(R.id.fullscreenBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The live video starts muted: the button in fullscreen turns the sound on.
        dialog.findViewById<View>(R.id.muteButton).performClick()
        // Full volume once unmuted.
        assertEquals(1f, player.player!!.volume)
        dialog.onBackPressed()
        // Back closes the dialog; the later check uses this same dialog object, so re-entering
        // fullscreen shows the one dialog again.
        assertFalse(dialog.isShowing)
        // Out of fullscreen, the button enters it again.
        player.findViewById<View>(R.id.fullscreenBtn).performClick()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun retryAfterAFailedRefreshAsksAgain() {
        // Waits for a filled live list, so the failed refresh starts from loaded content.
        val page = waitFor("the live list") { currentPage()?.takeIf { list(it)?.adapter?.itemCount ?: 0 > 0 } }
        val port = URL(standIn.baseUrl()).port
        standIn.stop()
        // The refresh listener is called through SwipeRefreshLayout's private mListener field, as
        // a swipe would call it, while the server is down.
        val refresh = page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The Material snackbar's action button appears with the load error.
        val retry = waitFor("the error's retry") { activity.findViewById<View>(com.google.android.material.R.id.snackbar_action) }
        standIn = ApiStandIn.start(port)
        retry.performClick()
        // Any live_tv request on the restarted server shows that the retry asked again.
        waitFor("the list asked again") { queries("live_tv").firstOrNull() }
    }

    @Test
    fun showsOpenTheirEpisodesPageByPage() {
        // Tab 1 is the shows tab.
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // A title row and a divider, then the shows; the first one has 27 episodes.
        val shows = waitFor("the shows") { list(currentPage())?.takeIf { it.adapter!!.itemCount > 2 } }
        shows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val episodes = waitFor("the episodes") { episodesPage()?.takeIf { it.adapter!!.itemCount > 1 } }
        // The episodes page asked for the first show.
        assertContains(queries("episode_list").last(), "show_id=1")
        // The show's header and the first page of 25, and the loader row.
        assertEquals(1 + 25 + 1, episodes.adapter!!.itemCount)
        // Scrolling to the loader row asks for the next page, which holds the remaining 2 episodes
        // and makes 1 + 27 + 1 = 29 rows.
        episodes.scrollToPosition(episodes.adapter!!.itemCount - 1)
        waitFor("the second page") { episodes.takeIf { it.adapter!!.itemCount == 1 + 27 + 1 } }
    }

    @Test
    fun theLatestListPagesAndAnItemOpensIt() {
        // The pager also loads the pages beside the current one (most viewed), so the latest tab's own asks are picked out.
        val asked = queries("amtv_list").size
        // Keeps only this tab's asks made after the count above, cut before &per_page so the page
        // size is not compared.
        fun latestAsks() = queries("amtv_list").drop(asked).filter { it.startsWith("amtv_type=newest&") }.map { it.substringBefore("&per_page") }
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        val latest = waitFor("the latest") { list(currentPage())?.takeIf { it.adapter!!.itemCount > 1 } }
        // Exactly one ask so far, for page 0.
        assertEquals(listOf("amtv_type=newest&page=0"), latestAsks())
        // The page's title row, the first page of 25 of the stand-in's 46 episodes, newest first, and the loader row.
        assertEquals(1 + 25 + 1, latest.adapter!!.itemCount)
        // Row 1, below the title, is the newest episode.
        assertEquals("Jutarnji program – epizoda 27", latest.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.title).text)
        latest.scrollToPosition(latest.adapter!!.itemCount - 1)
        // The second page brings the other 21 of 46 episodes, for 48 rows.
        waitFor("the second page") { latest.takeIf { it.adapter!!.itemCount == 1 + 46 + 1 } }
        // Two asks in all, so scrolling did not repeat page 0 or ask for a third page.
        assertEquals(listOf("amtv_type=newest&page=0", "amtv_type=newest&page=1"), latestAsks())

        // Back to the top so row 1 is laid out again; its holder is awaited because layout runs on
        // the looper.
        latest.scrollToPosition(0)
        waitFor("the first item") { latest.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val single = waitFor("the episode page") {
            // The nav host's primary fragment is the current destination's fragment.
            activity.navHost.childFragmentManager.primaryNavigationFragment?.takeIf { it is ShowSingleFragment }
        }
        // The newest episode plays video 3001.
        waitFor("the episode played") { single.takeIf { playedUrl(it) == "${standIn.baseUrl()}/video/3001.mp4" } }
    }

    @Test
    fun anEpisodePlaysAndTheNextOneFromThePlaylist() {
        openFirstEpisode()
        val single = activity.navHost.childFragmentManager.primaryNavigationFragment!!
        assertEquals("${standIn.baseUrl()}/video/3001.mp4", playedUrl(single))
        // Waits for a row marked as the current episode.
        val playlist = waitFor("the playlist") { list(single)?.takeIf { selected(it) != null } }
        assertEquals("Jutarnji program – epizoda 27", selected(playlist))

        // Picked from the laid-out rows by its lead text, so it must be on screen.
        val next = (0 until playlist.childCount).map { playlist.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.lead)?.text == "Jutarnji program – epizoda 26" }
        // The current episode's row has a background of its own.
        assertNotEquals(colour(next), colour((0 until playlist.childCount).map { playlist.getChildAt(it) }.first { it.isActivated }))
        next.performClick()
        // The click plays episode 26's video and moves the selection mark to its row.
        waitFor("the next episode") { single.takeIf { playedUrl(it) == "${standIn.baseUrl()}/video/3002.mp4" } }
        assertEquals("Jutarnji program – epizoda 26", selected(playlist))
    }

    @Test
    fun aFailedPlaylistPageIsAskedAgainOnlyOnRetry() {
        openFirstEpisode()
        val playlist = waitFor("the playlist") { list(activity.navHost.childFragmentManager.primaryNavigationFragment) }
        val asked = queries("episode_list").size
        // From here the episode_list path throws, so the next page request fails.
        standIn.addContext("/api-v2/episode_list") { throw IllegalStateException("server down") }
        // Scrolling to the end asks for the next page.
        playlist.scrollToPosition(playlist.adapter!!.itemCount - 1)
        val retry = waitFor("the error's retry") { activity.findViewById<View>(com.google.android.material.R.id.snackbar_action) }
        repeat(20) { idle(); sleep(10) }
        // After about twenty more looper rounds, only the failed request has been made, so there
        // was no automatic retry.
        assertEquals(asked + 1, queries("episode_list").size)
        val port = URL(standIn.baseUrl()).port
        standIn.stop()
        // Restarted on the same port so the app's base URL still reaches it.
        standIn = ApiStandIn.start(port)
        retry.performClick()
        // Any episode_list request on the restarted server is the retry's.
        waitFor("the page asked again") { queries("episode_list").firstOrNull() }
    }

    @Test
    fun aPlayEventReachesTheAnalytics() {
        openFirstEpisode()
        val start = waitFor("the start event") {
            // The live tab's player reports its own start.
            standIn.analyticsEvents().firstOrNull { it.path() == "/event" && it.body().contains("\"t\":\"start\"") && it.body().contains("\"s\":\"Video Single\"") }
        }
        // The event carries the vid and plid values the episode's player was set up with.
        assertContains(start.body(), "\"vid\":\"mov-3001\"")
        assertContains(start.body(), "\"plid\":\"stand-in-player\"")
    }

    @Test
    fun theTvGuideIsLoaded() {
        // Tab 4 holds the TV guide WebView.
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(4)!!.select()
        val url = waitFor("the guide") { currentPage()?.view?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } }
        // The whole URL is compared, query string included.
        assertEquals("${standIn.baseUrl()}/api-v2/tv_guide?device=android&app_version=4.9.7&personalApiKey=YOUR_API_KEY", url)
        // readText fetches the guide over HTTP from the server.
        assertContains(URL(url).readText(), "<h2>TV uživo</h2>")
    }

    /**
     * Opens the shows tab, its first show and that show's first episode, waiting at each step for
     * the row to be laid out.
     */
    private fun openFirstEpisode() {
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        waitFor("the shows") { list(currentPage())?.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        waitFor("the episodes") { episodesPage()?.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        waitFor("the episode page") {
            activity.navHost.navController.currentDestination?.takeIf { it.id == R.id.showSingleFragment }
        }
    }

    /**
     * Null unless the current destination is the episodes list, so waitFor keeps polling.
     */
    private fun episodesPage(): RecyclerView? =
        activity.navHost.childFragmentManager.primaryNavigationFragment?.takeIf { it is EpisodesListFragment }?.let { list(it) }

    private fun list(fragment: Fragment?): RecyclerView? = fragment?.view?.findViewById(R.id.recycler)

    /**
     * The activated row marks the current episode, and only laid-out rows are checked.
     */
    private fun selected(playlist: RecyclerView): CharSequence? =
        (0 until playlist.childCount).map { playlist.getChildAt(it) }.firstOrNull { it.isActivated }
            ?.findViewById<TextView>(R.id.lead)?.text

    /**
     * Uses the background's current drawable, so a state-dependent background gives the colour for
     * the row's state.
     */
    private fun colour(row: View) = (row.background.current as ColorDrawable).color

    private fun playedUrl(fragment: Fragment): String? =
        playerIn(fragment)?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun currentPage(): Fragment? {
        // Falls back to the first child fragment while no primary one is set; the resumed child is
        // taken as the page shown.
        val video = activity.navHost.childFragmentManager.primaryNavigationFragment
            ?: activity.navHost.childFragmentManager.fragments.firstOrNull()
        return video?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }
    }

    /**
     * Null until the player has a media item, so callers can wait for the video to load.
     */
    private fun playerIn(fragment: Fragment?): StyledPlayerView? =
        fragment?.childFragmentManager?.fragments?.filterIsInstance<VideoPlayerFragment>()?.firstOrNull()
            ?.view?.findViewById<StyledPlayerView>(R.id.exoPlayerView)?.takeIf { it.player?.currentMediaItem != null }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Polls for up to ten seconds of wall time, returning the first non-null result or failing
     * with the name of what was awaited.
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
