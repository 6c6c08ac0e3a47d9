/*
 * Holds one video's url, id and title as a Serializable value.
 */
package zalrarix.tiktok

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoDataDto(
    val url: String,
    val videoId: String,
    val videoTitle: String
): Serializable
