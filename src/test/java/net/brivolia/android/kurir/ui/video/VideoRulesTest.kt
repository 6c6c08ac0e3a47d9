/*
 * Plain unit tests of the video section's data and mapping rules, run with no activity. The
 * episode cache and the shows cache read time from a Clock that the test shifts through
 * offsetMillis, so expiry is tested without waiting. The shows repository gets a remote source
 * that records each page it is asked for. The last two tests check the TV widget's UI model and
 * how a live video's autoplay combines the article's options with the user's VideoConfig.
 */
package net.brivolia.android.kurir.ui.video

import io.reactivex.Observable
import me.fleka.vijesti.core.date.Clock
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.managers.video.episodes.InMemoryEpisodesCache
import net.brivolia.android.kurir.data.managers.video.shows.InMemoryShowsCache
import net.brivolia.android.kurir.data.managers.video.shows.LocalShowsSourceProvider
import net.brivolia.android.kurir.data.managers.video.shows.ShowsRepositoryImpl
import net.brivolia.android.kurir.data.managers.video.shows.ShowsSourceProvider
import net.brivolia.android.kurir.data.models.Status
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.data.models.VideoConfig
import net.brivolia.android.kurir.data.models.VideoOptions
import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.data.models.tv.ShowsResponse
import net.brivolia.android.kurir.data.models.tv.TvWidget
import net.brivolia.android.kurir.ui.video.extensions.applyUserOptions
import net.brivolia.android.kurir.ui.video.extensions.toLiveVideo
import net.brivolia.android.kurir.ui.video.mapper.toUiModel
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.EpisodeListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoRulesTest {

    /**
     * Added to the real time by the clock below; raising it ages everything already stored.
     */
    private var offsetMillis = 0L
    private val clock = object : Clock {
        override fun now() = System.currentTimeMillis() + offsetMillis
    }

    /**
     * The id is used for the episode, its title and its VideoArticle, so lists can be compared by
     * id.
     */
    private fun episode(id: Long, showType: String? = null) =
        Episode(id, 1, "Emisija", showType, "Epizoda $id", null, null, null, VideoArticle(id), "10:00")

    /**
     * Wraps the episodes in a response whose Status carries page and page + 1.
     */
    private fun page(page: Int, vararg episodes: Episode) =
        EpisodesListResponse(null, episodes.toList(), Status("episode_list", page, page + 1, true))

    @Test
    fun episodePagesAreMergedAndExpireAfterAnHour() {
        val cache = InMemoryEpisodesCache(clock)
        val shared = episode(2)
        cache.updateCache(null, 1, page(0, episode(1), shared))
        // Page 1 shares episode 2 with page 0, and the merged list holds it once.
        cache.updateCache(null, 1, page(1, shared, episode(3)))
        // The same page again is ignored.
        cache.updateCache(null, 1, page(1, episode(4)))
        // With false, getCache gives null once the list is older than an hour.
        assertEquals(listOf(1L, 2L, 3L), cache.getCache(null, 1, false)!!.episodes.map { it.id })
        // Lists are kept by type, and nothing was stored for "newest".
        assertNull(cache.getCache("newest", 1, false))

        // 3_599_000 ms is one second short of an hour, so the list is still fresh; 3_601_000 is
        // one second past it.
        offsetMillis = 3_599_000
        assertNotNull(cache.getCache(null, 1, false))
        offsetMillis = 3_601_000
        // With true, a list past the hour is still returned.
        assertNotNull(cache.getCache(null, 1, true))
        assertNull(cache.getCache(null, 1, false))
        // An expired list is dropped when it is read.
        assertNull(cache.getCache(null, 1, true))
        // A list stored while the clock is ahead is fresh by that clock.
        cache.updateCache(null, 1, page(0, episode(7)))
        // Stored at offset 3_601_000, so its age is measured from then.
        assertNotNull(cache.getCache(null, 1, false))

        // A first page starts the list again.
        offsetMillis = 0
        cache.updateCache(null, 1, page(0, episode(5)))
        // Two first pages in a row: the second replaces the first rather than being ignored as a
        // repeat, which leaves only episode 6.
        cache.updateCache(null, 1, page(0, episode(6)))
        assertEquals(listOf(6L), cache.getCache(null, 1, false)!!.episodes.map { it.id })
    }

    @Test
    fun laterShowPagesComeFromTheServer() {
        // The pages the remote source was asked for, in order.
        val asked = mutableListOf<Int>()
        val remote = object : ShowsSourceProvider {
            // fromCallable runs only when subscribed, so a page served from the cache adds nothing
            // here.
            override fun loadShowsList(type: String, page: Int) = Observable.fromCallable {
                asked += page
                ShowsResponse(listOf(Show(page.toLong(), "Emisija $page")), Status("show_list", page, page + 1, true))
            }
        }
        // The local source uses the same shifted clock; offsetMillis stays 0 in this test.
        val shows = ShowsRepositoryImpl(LocalShowsSourceProvider(InMemoryShowsCache(clock)), remote)

        assertEquals(0L, shows.loadShows("home", 0).blockingGet().shows.single().id)
        assertEquals(1L, shows.loadShows("home", 1).blockingGet().shows.single().id)
        // The first page again within the minute is the cached list, both pages merged.
        assertEquals(listOf(0L, 1L), shows.loadShows("home", 0).blockingGet().shows.map { it.id })
        // Page 0 went to the server once; the third call was served locally.
        assertEquals(listOf(0, 1), asked)
    }

    @Test
    fun theTvWidgetEndsEachListWithItsAllLink() {
        // Two "newest" episodes and an empty second list, with POPULAR selected.
        val widget = TvWidget(listOf(episode(1, "newest"), episode(2, "newest")), emptyList()).toUiModel(AmtvTab.POPULAR)

        assertEquals(AmtvTab.POPULAR, widget.selectedTab)
        // The latest list wraps each episode and ends with a LoadAllUiModel for LATEST.
        assertEquals(
            listOf(
                EpisodeListItem.EpisodeUiModel(null, "newest", episode(1, "newest")),
                EpisodeListItem.EpisodeUiModel(null, "newest", episode(2, "newest")),
                EpisodeListItem.LoadAllUiModel(null, AmtvTab.LATEST, R.string.all_latest)
            ),
            widget.latestItems
        )
        // An empty popular list still gets its all-link row.
        assertEquals(listOf(EpisodeListItem.LoadAllUiModel(null, AmtvTab.POPULAR, R.string.all_popular)), widget.popularItems)
    }

    @Test
    fun aLiveVideoAutoplaysOnlyWhenTheArticleAndTheUserAllowIt() {
        val article = VideoArticle(
            id = 7, label = "UŽIVO", heading = "Uživo", videoUrl = "http://host/live.m3u8", adTag = "http://host/ad",
            imageThumb = "http://host/img.png", options = VideoOptions(autoPlay = true, mute = true), videoMovId = "mov-7", isLive = true
        )

        // The user allows autoplay and the article asks for it, so it plays, muted as the
        // article's options say.
        val allowed = article.applyUserOptions(VideoConfig(-1, autoPlay = true)).toLiveVideo()
        assertTrue(allowed.autoPlay)
        assertTrue(allowed.startMuted)
        assertEquals("http://host/live.m3u8", allowed.url)
        assertEquals("UŽIVO", allowed.preHeading)
        assertEquals("http://host/img.png", allowed.photo)
        assertEquals("http://host/ad", allowed.advertisingTagUrl)
        assertEquals("mov-7", allowed.videoMovId)

        // The user's setting turns autoplay off even when the article asks for it.
        assertFalse(article.applyUserOptions(VideoConfig(-1, autoPlay = false)).toLiveVideo().autoPlay)
        // An article with only an id has no options, so there is no autoplay, and its missing URL
        // and movie id become empty strings.
        val bare = VideoArticle(id = 8).applyUserOptions(VideoConfig(-1, autoPlay = true)).toLiveVideo()
        assertFalse(bare.autoPlay)
        assertEquals("", bare.url)
        assertEquals("", bare.videoMovId)
    }
}
