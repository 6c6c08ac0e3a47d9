package net.brivolia.android.kurir.ui.video.extensions

import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.data.models.VideoConfig
import net.brivolia.android.kurir.data.models.VideoOptions
import net.brivolia.android.kurir.ui.video.live.LiveVideo

/**
 * Applies the user's video config to the [VideoArticle] options: "autoPlay" stays on only if
 * both the article and the config allow it. Without options, default [VideoOptions] are used.
 */
fun VideoArticle.applyUserOptions(videoConfig: VideoConfig) =
    this.copy(
        options = this.options?.copy(
            autoPlay = this.options.autoPlay && videoConfig.autoPlay
        )
            ?: VideoOptions()
    )

/**
 * A null videoMovId or videoUrl becomes an empty string. Missing options turn autoPlay and mute
 * off, and imageThumb fills the image field.
 */
fun VideoArticle.toLiveVideo() =
    LiveVideo(
        id = id,
        videoMovId = videoMovId ?: "",
        isLive = isLive,
        url = videoUrl ?: "",
        preHeading = label,
        heading = heading,
        pageTitle = pageTitle,
        photo = imageThumb,
        body = lead,
        autoPlay = options?.autoPlay ?: false,
        startMuted = options?.mute ?: false,
        advertisingTagUrl = adTag
    )
