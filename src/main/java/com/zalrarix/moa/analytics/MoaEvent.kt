package com.zalrarix.moa.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields that Gson reads by reflection. The short
 * SerializedName keys form the JSON body.
 */
@Keep
data class MoaEvent(
    @Expose
    @SerializedName("t")
    val name: String,
    @Expose
    @SerializedName("plid")
    val playerId: String,
    @Expose
    @SerializedName("pid")
    val projectHash: String,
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
    @SerializedName("is")
    val isLive: Boolean? = null
) {}
