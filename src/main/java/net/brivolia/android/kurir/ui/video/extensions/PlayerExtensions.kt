/*
 * Swaps mute and unmute buttons on a JWPlayerView. Each add function installs its button, whose
 * click sets the mute state, then removes the opposite button by its id; removeAudioButtons clears
 * both. Every player call is wrapped on its own, so a thrown exception is logged with Timber and
 * the following step still runs.
 */
package net.brivolia.android.kurir.ui.video.extensions

import com.longtailvideo.jwplayer.JWPlayerView
import com.longtailvideo.jwplayer.events.CustomButtonClickEvent
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents
import timber.log.Timber

fun JWPlayerView.addMuteButton() {
    try {
        // The id mute_btn must match the one removed by addUnMuteButton and removeAudioButtons.
        addButton(
            "https://www.news-portal.example/resources/images/svg/icon-unmute.svg",
            "Mute",
            object : VideoPlayerEvents.OnCustomButtonClickListener {
                override fun onCustomButtonClick(event: CustomButtonClickEvent?) {
                    // The click only changes the mute state; swapping the buttons is left to
                    // callers.
                    setMute(true)
                }
            }, "mute_btn", null
        )
    } catch (ex: Exception) {
        Timber.e(ex)
    }

    try {
        removeButton("unmute_btn")
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}

fun JWPlayerView.addUnMuteButton() {
    try {
        addButton(
            "https://www.news-portal.example/resources/images/svg/icon-mute.svg",
            "Unmute",
            object : VideoPlayerEvents.OnCustomButtonClickListener {
                override fun onCustomButtonClick(event: CustomButtonClickEvent?) {
                    setMute(false)
                }
            }, "unmute_btn", null
        )
    } catch (ex: Exception) {
        Timber.e(ex)
    }

    try {
        removeButton("mute_btn")
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}

fun JWPlayerView.removeAudioButtons() {
    try {
        removeButton("mute_btn")
    } catch (ex: Exception) {
        Timber.e(ex)
    }

    try {
        removeButton("unmute_btn")
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}
