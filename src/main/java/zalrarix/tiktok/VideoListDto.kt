/*
 * Bundles the videos with ad tag, app, screen and player settings into one Serializable object;
 * serializing it also serializes each VideoDataDto inside.
 */
package zalrarix.tiktok

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoListDto(
    val videos: List<VideoDataDto>,
    val adTagIndex: Int,
    val adTag: String,
    val projectHash: String,
    val appName: String,
    val appVersion: String,
    val screenName: String,
    val useBeta: Boolean,
    val referer: String,
    val playerId: String

): Serializable
