/*
 * Holds one video item that Gson fills from JSON keys and that Android can pass between components
 * as a Parcelable; every field has a default, so absent keys leave null, 0 or false.
 */
package net.brivolia.android.kurir.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Gson also accepts the key title for heading and image_wd-s for imageThumb, and the JSON flag
 * is_stream lands in isLive.
 */
@Parcelize
data class VideoArticle(
    val id: Long = 0,
    val preheading: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName(value = "heading", alternate = ["title"])
    val heading: String? = null,
    @SerializedName("page_title")
    val pageTitle: String? = null,
    val lead: String? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("ad_tag")
    val adTag: String? = null,
    @SerializedName(value = "image_sq", alternate = ["image_wd-s"])
    @JvmField
    val imageThumb: String? = null,
    val options: VideoOptions? = null,
    @SerializedName("video_mov_id")
    val videoMovId: String? = null,
    @SerializedName("is_stream")
    val isLive: Boolean = false,
) : Parcelable
