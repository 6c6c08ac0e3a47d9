/*
 * Builds a JW Player configuration whose advertising always carries IMA settings, with at most one
 * preroll break. buildPlayerConfig passes its playback options straight to the builder and hands
 * ad setup to createAdvertising.
 */
package net.brivolia.android.kurir.ui.video

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.media.ads.AdBreak
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem

/**
 * A null or empty tag leaves the break list empty, so no preroll is scheduled.
 */
private fun createAdvertising(advertisingTagUrl: String?): ImaAdvertising {
    val adBreaks = mutableListOf<AdBreak>()
    (advertisingTagUrl?.takeIf { it.isNotEmpty() })?.let {
        AdBreak.Builder()
            .tag(it)
            .offset("pre")
            .build().also { adBreaks.add(it) }
    }
    return ImaSdkFactory.getInstance().createImaSdkSettings()
        .also {
            // Breaks are not auto-played, so each break's playback must be started explicitly.
            it.setAutoPlayAdBreaks(false)
            it.setRestrictToCustomPlayer(true)
        }
        .let { ImaAdvertising(adBreaks, it) }
}

fun buildPlayerConfig(
    autoStart: Boolean = true,
    startMuted: Boolean = false,
    playlist: List<PlaylistItem>,
    initialItem: Int? = null,
    advertisingTagUrl: String? = null
): PlayerConfig = PlayerConfig.Builder()
    .autostart(autoStart)
    .mute(startMuted)
    .playlist(playlist)
    .playlistIndex(initialItem)
    .advertising(createAdvertising(advertisingTagUrl))
    .build()
