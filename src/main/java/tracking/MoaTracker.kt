/*
 * Sends analytics events with device details through a MoaApi client. Device model and OS version
 * are read from Build once, at construction, and reused for every event. trackEvent builds a
 * MoaEvent, logs it, and passes a TrackCallback to the result of api.send, catching and logging
 * any exception so tracking never throws to the caller.
 */
package tracking

import android.os.Build
import android.util.Log
import com.google.gson.GsonBuilder
import zalrarix.mov_player.moa.analytics.MoaEvent
import yc.G_2
import java.util.Locale

class MoaTracker(beta: Boolean) {
    private val api: MoaApi

    init {
        // The base URL is chosen only here, so beta is fixed for the life of the instance; the
        // useBeta argument of trackEvent goes into the event and does not switch endpoints.
        api = G_2.b_2()
            .c(if (beta) "https://beta.tracker.example/api/mobile/" else "https://tracker.example/")
            .f(HttpClientProvider.create())
            .a(zc.a_2.f(GsonBuilder().create())).d()
            .b(MoaApi::class.java)
    }


    private var deviceModel: String = deviceName() ?: "Unknown"

    private var osVersion: String = Build.VERSION.RELEASE

    @Suppress("SameParameterValue")
    private fun capitalize(s: String?): String {
        // Uppercases only the first character, so "pixel 7" becomes "Pixel 7"; strings that
        // already start uppercase are returned as they are, and null or empty input gives "".
        return if (s.isNullOrEmpty()) {
            ""
        } else {
            val first = s[0]
            if (Character.isUpperCase(first)) {
                s
            } else {
                first.uppercaseChar().toString() + s.substring(1)
            }
        }
    }

    private fun deviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Drops the manufacturer when the model already contains it, ignoring case: "Samsung" with
        // model "samsung SM-X" gives "Samsung SM-X", while "Google" with "Pixel 7" gives "Google
        // Pixel 7".
        return if (model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            "${capitalize(manufacturer)} $model"
        }
    }

    fun trackEvent(
        projectHash: String,
        appName: String,
        appVersion: String,
        name: String,
        screen: String,
        videoId: String,
        videoTitle: String,
        useBeta: Boolean,
        playerId: String,
        posterUrl: String,
    ) {
        try {
            val event = MoaEvent(
                name,
                useBeta,
                projectHash,
                deviceModel,
                "Android",
                osVersion,
                appName,
                appVersion,
                screen,
                videoId,
                videoTitle,
                playerId,
                posterUrl
            )
            Log.d("MoaTracker", "Send event $event")
            api.send(event).G(TrackCallback())
        } catch (e: Exception) {
            Log.e("MoaTracker", "Error tracking event", e)
        }
    }

    companion object
}
