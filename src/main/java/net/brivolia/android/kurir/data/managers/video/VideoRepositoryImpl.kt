/*
 * Implements VideoRepository with an in-memory subject for the breaking video id, preferences for
 * the last dismissed video and autoplay settings, the network type for autoplay, and VideoService
 * for live TV. The preference-backed Singles use fromCallable, so their work runs only on
 * subscription, and each subscription re-reads current preferences and the current network.
 */
package net.brivolia.android.kurir.data.managers.video

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import net.brivolia.android.kurir.data.managers.network.NetworkTypeManager
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager
import net.brivolia.android.kurir.data.models.LiveTvResponse
import net.brivolia.android.kurir.data.models.VideoConfig
import net.brivolia.android.kurir.data.network.api.VideoService

class VideoRepositoryImpl(
        private val videoService: VideoService,
        private val networkTypeManager: NetworkTypeManager,
        private val preferenceManager: PreferenceManager
) : VideoRepository {

    /**
     * Seeded in init so that a subscriber connecting before any update receives -1 at once.
     */
    private val breakingVideoIdSubject = BehaviorSubject.create<Long>()

    init {
        breakingVideoIdSubject.onNext(DEFAULT_LAST_PLAYED_VIDEO)
    }

    override fun updateLastBreakingVideoId(id: Long) = breakingVideoIdSubject.onNext(id)

    override fun dismissLiveVideo(id: Long) = Single.fromCallable { saveLastClosedVideo(id) }

    /**
     * share() lets concurrent subscribers use one upstream subscription to the subject.
     */
    override fun lastBreakingVideoId(): Observable<Long> = breakingVideoIdSubject.share()

    override fun videoConfig(): Single<VideoConfig> = Single.fromCallable { loadVideoConfig() }

    override fun liveTv(): Single<LiveTvResponse> = videoService.loadLiveTv()

    private fun saveLastClosedVideo(id: Long): Boolean {
        preferenceManager.saveLong(LAST_CLOSED_VIDEO, id)
        return true
    }

    /**
     * The dismissed id falls back to -1 when none has been saved.
     */
    private fun loadVideoConfig() = VideoConfig(
            preferenceManager.getLong(LAST_CLOSED_VIDEO, DEFAULT_LAST_CLOSED_VIDEO),
            isAutoplayEnabled())

    /**
     * Worked case: with the off switch unset and Wi-Fi active with its key unset, the result is
     * true; on an UNKNOWN network it is false whatever the settings.
     */
    private fun isAutoplayEnabled(): Boolean {
        // This switch overrides both per-network settings.
        if (preferenceManager.getBoolean("pref_video_autoplay_off", false)) {
            return false
        }

        return when (networkTypeManager.activeNetworkType) {
            NetworkTypeManager.NetworkType.WIFI -> {
                preferenceManager.getBoolean("pref_video_autoplay_wifi", true)
            }
            NetworkTypeManager.NetworkType.MOBILE -> {
                preferenceManager.getBoolean("pref_video_autoplay_cellular", true)
            }
            else -> false
        }
    }

    companion object {
        @Deprecated("Deprecated")
        const val LAST_CLOSED_VIDEO = "last_closed_video"

        @Deprecated("Deprecated")
        const val DEFAULT_LAST_PLAYED_VIDEO = -1L

        @Deprecated("Deprecated")
        const val DEFAULT_LAST_CLOSED_VIDEO = -1L
    }
}
