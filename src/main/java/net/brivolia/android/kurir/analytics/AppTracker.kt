package net.brivolia.android.kurir.analytics

import android.app.Activity

/**
 * Screen, button and event tracking as the screens and the push code use it.
 */
interface AppTracker {

    fun trackScreen(activity: Activity, screenName: String)

    fun trackButtonClick(event: String)

    fun trackEvent(category: String, action: String)
}
