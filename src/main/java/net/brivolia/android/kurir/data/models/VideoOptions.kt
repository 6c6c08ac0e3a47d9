/*
 * Carries per-video playback flags that Gson reads from the autoplay, show_on_top and mute keys;
 * each flag stays false when its key is absent.
 */
package net.brivolia.android.kurir.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoOptions(
    @SerializedName("autoplay")
    val autoPlay: Boolean = false,
    @SerializedName("show_on_top")
    val showOnTop: Boolean = false,
    @SerializedName("mute")
    val mute: Boolean = false
) : Parcelable
