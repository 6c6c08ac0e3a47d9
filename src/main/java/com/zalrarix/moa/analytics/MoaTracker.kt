/*
 * Contract for sending one analytics event. isLive defaults to null when the caller omits it.
 */
package com.zalrarix.moa.analytics

interface MoaTracker {

    fun trackEvent(
        playerId: String,
        projectHash: String,
        appName: String,
        appVersion: String,
        name: String,
        screen: String,
        videoId: String,
        videoTitle: String,
        isLive: Boolean? = null
    )
}
