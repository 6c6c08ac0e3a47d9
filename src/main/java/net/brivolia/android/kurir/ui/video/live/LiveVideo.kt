/*
 * Immutable data record for one live video: ids, URL, optional texts and image, playback flags and
 * an optional ad tag URL.
 */
package net.brivolia.android.kurir.ui.video.live

data class LiveVideo(
    val id: Long,
    val videoMovId: String,
    val isLive: Boolean,
    val url: String,
    val preHeading: String?,
    val heading: String?,
    val pageTitle: String?,
    val photo: String?,
    val body: String?,
    val autoPlay: Boolean,
    val startMuted: Boolean,
    val advertisingTagUrl: String?
)
