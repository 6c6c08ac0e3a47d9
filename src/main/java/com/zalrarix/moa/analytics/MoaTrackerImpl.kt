/*
 * Builds one analytics event per trackEvent call from the caller's fields plus a device name and
 * OS release read once when the tracker is constructed, and posts it through MoaApi. The request
 * is enqueued, so trackEvent returns before it completes, and its response or failure is only
 * logged. Exceptions while building or enqueueing the event are caught and logged rather than
 * reaching the caller.
 */
package com.zalrarix.moa.analytics

import android.os.Build
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Sends each player event through [MoaApi] (built by moaModule) with the device and OS filled in.
 */
class MoaTrackerImpl(private val api: MoaApi) : MoaTracker {

    /**
     * Computed once per tracker and reused for every event.
     */
    private var deviceName = buildDeviceName() ?: "Unknown"

    private var osVersion: String = Build.VERSION.RELEASE

    /**
     * Upper-cases only the first character, so "abc x1" becomes "Abc x1". Null or empty input
     * gives an empty string.
     */
    private fun capitalize(value: String?): String =
        if (value.isNullOrEmpty()) ""
        else value.replaceFirstChar { if (it.isUpperCase()) it else it.uppercaseChar() }

    private fun buildDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Many models already carry the manufacturer's name, so it is not repeated
        if (model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            // For example, manufacturer "abc" with model "ABC X1" matches case-insensitively and
            // gives "ABC X1".
            return capitalize(model)
        }
        // For example, manufacturer "abc" with model "X1" gives "Abc X1". Only the manufacturer
        // part is capitalized here.
        return capitalize(manufacturer) + " " + model
    }

    override fun trackEvent(
        playerId: String,
        projectHash: String,
        appName: String,
        appVersion: String,
        name: String,
        screen: String,
        videoId: String,
        videoTitle: String,
        isLive: Boolean?
    ) {
        try {
            val event = MoaEvent(
                name = name,
                playerId = playerId,
                projectHash = projectHash,
                device = deviceName,
                osVersion = osVersion,
                app = appName,
                appVersion = appVersion,
                screen = screen,
                videoId = videoId,
                videoTitle = videoTitle,
                isLive = isLive
            )

            Log.d("MoaTracker", "Send event $event")

            // enqueue sends the request off the calling thread and reports back through the
            // callback. An HTTP error status still arrives in onResponse, so "Event sent" is
            // logged for it too.
            api.sendEvent(event).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    Log.d("MoaTracker", "Event sent")
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.e("MoaTracker", "Error sending event", t)
                }
            })
        } catch (e: Exception) {
            Log.e("MoaTracker", "Error tracking event", e)
        }
    }

    companion object
}
