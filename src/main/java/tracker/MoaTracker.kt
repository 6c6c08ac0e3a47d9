package tracker

import android.os.Build
import android.util.Log
import com.google.gson.GsonBuilder
import zalrarix.tiktok.moa.analytics.MoaEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

class MoaTracker(isBeta: Boolean) {
    /**
     * The base URL is fixed when the tracker is built. Retrofit requires it to end with "/".
     */
    private val api = Retrofit.Builder()
        .baseUrl(
            if (isBeta) "https://beta.events-api.example/api/mobile/"
            else "https://events-api.example/"
        )
        .client(HttpClientFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()
        .create(MoaApi::class.java)

    private var deviceName = buildDeviceName() ?: "Unknown"

    private var osVersion: String = Build.VERSION.RELEASE

    /**
     * Upper-cases only the first character and leaves the rest as is. Null or empty input gives
     * "".
     */
    private fun capitalize(value: String?): String =
        if (value.isNullOrEmpty()) ""
        else value.replaceFirstChar { if (it.isUpperCase()) it else it.uppercaseChar() }

    private fun buildDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Many models already carry the manufacturer's name, so it is not repeated
        if (model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            return capitalize(model)
        }
        // For example, manufacturer "abc" and model "X1" give "Abc X1", while model "abc X1" alone
        // gives "Abc X1".
        return capitalize(manufacturer) + " " + model
    }

    fun track(
        projectHash: String,
        appName: String,
        appVersion: String,
        name: String,
        screen: String,
        videoId: String,
        videoTitle: String,
        isOnline: Boolean,
        playerId: String,
        posterUrl: String
    ) {
        // Catches only errors raised while building or enqueueing the event, so track never throws
        // to the caller.
        try {
            val event = MoaEvent(
                name,
                isOnline,
                projectHash,
                deviceName,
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

            // Enqueue returns at once and the callbacks run later. Retrofit calls onResponse for
            // any HTTP status, including error codes; onFailure gets only network or conversion
            // failures.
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
