/*
 * Describes one episode of a show, read from JSON by Gson through the serialized names, and
 * Parcelable so it can be passed between Android components.
 */
package net.brivolia.android.kurir.data.models.tv

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData

/**
 * The image value is read from the image_wd key, or from image_wd-s when the JSON uses that
 * alternate key instead. The other serialized names map the JSON keys onto the Kotlin property
 * names.
 */
@Parcelize
data class Episode(
    val id: Long,
    @SerializedName("show_id") val showId: Long,
    @SerializedName("show_title") val showTitle: String? = null,
    @SerializedName("show_type") val showType: String? = null,
    val heading: String?,
    val lead: String?,
    @SerializedName("image_wd_xs") val thumbnail: String?,
    @SerializedName(value = "image_wd", alternate = ["image_wd-s"]) val image: String?,
    val video: VideoArticle,
    val duration: String,
    @SerializedName("analytics") val analyticsData: AnalyticsData? = null
) : Parcelable
