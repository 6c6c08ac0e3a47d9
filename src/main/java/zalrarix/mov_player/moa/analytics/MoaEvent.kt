/*
 * Describes one analytics event for serialization with Gson; each @SerializedName swaps the Kotlin
 * property name for a short JSON key.
 */
package zalrarix.mov_player.moa.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MoaEvent(
    @Expose
    @SerializedName("t")
    val name: String,
    @Expose
    @SerializedName("is")
    val isStream: Boolean,
    @Expose
    @SerializedName("pid")
    val projectId: String,
    @Expose
    @SerializedName("dev")
    val device: String,
    @Expose
    @SerializedName("os")
    val os: String = "Android",
    @Expose
    @SerializedName("osv")
    val osVersion: String,
    @Expose
    @SerializedName("a")
    val app: String,
    @Expose
    @SerializedName("av")
    val appVersion: String,
    @Expose
    @SerializedName("s")
    val screen: String,
    @Expose
    @SerializedName("vid")
    val videoId: String?,
    @Expose
    @SerializedName("vt")
    val videoTitle: String?,
    @Expose
    @SerializedName("plid")
    val playerId: String,
    @Expose
    @SerializedName("pos")
    val posterUrl: String
)
