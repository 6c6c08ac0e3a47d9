/*
 * Ties the window's keep-screen-on flag to an ExoPlayer: after addListeners, each batch of player
 * events sets the flag while the player is loading or playing, and clears it otherwise;
 * removeListeners detaches it.
 */
package net.brivolia.android.kurir.ui.video.extensions

import android.view.Window
import android.view.WindowManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class KeepScreenOnHandler(private val window: Window) : Player.Listener {

    private fun setScreenOn(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun addListeners(player: ExoPlayer) {
        player.addListener(this)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Re-checked on every event batch, so the flag follows pauses, buffering and ad breaks.
        setScreenOn(player.isLoading || player.isPlaying || player.isPlayingAd)
    }

    fun removeListeners(player: ExoPlayer) {
        player.removeListener(this)
    }
}
