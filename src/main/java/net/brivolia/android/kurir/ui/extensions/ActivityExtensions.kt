package net.brivolia.android.kurir.ui.extensions

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Keeps the screen upright, whatever the device does.
 */
fun Activity.lockOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * Lets the screen follow the device again (the video screens rotate).
 */
fun Activity.unlockOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
