/*
 * Describes a TV show as read by Gson, made Parcelable, and optionally carrying its own episodes.
 */
package net.brivolia.android.kurir.data.models.tv

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The image keys mix separators: image_wd_xs uses underscores, while image_po-xs and image_wd-s
 * use hyphens. Each serialized name must match the JSON exactly.
 */
@Parcelize
data class Show(
    val id: Long,
    val title: String,
    val heading: String = "",
    val lead: String = "",
    @SerializedName("image_wd_xs") val thumbnail: String = "",
    @SerializedName("image_po-xs") val portraitThumbnail: String = "",
    @SerializedName("image_wd-s") val image: String = "",
    val episodes: List<Episode>? = null
) : Parcelable
