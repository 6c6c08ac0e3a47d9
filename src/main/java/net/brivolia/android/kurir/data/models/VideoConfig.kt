package net.brivolia.android.kurir.data.models

/**
 * Class used for passing video configuration options
 * @param autoPlay flag to indicate if video should be played automatically
 */
data class VideoConfig(
    val lastClosedVideoId: Long,
    val autoPlay: Boolean = false,
)
