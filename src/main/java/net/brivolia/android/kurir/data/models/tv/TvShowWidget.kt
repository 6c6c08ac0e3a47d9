/*
 * Describes one TV show widget, read from JSON through Gson field names and passed between Android
 * components as a Parcelable.
 */
package net.brivolia.android.kurir.data.models.tv

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The JSON key show_after_article fills position, which defaults to 0; only title and showId have
 * no default value.
 */
@Parcelize
data class TvShowWidget(
    @SerializedName("title")
    val title: String,
    @SerializedName("route")
    val route: String = "",
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("show_after_article")
    val position: Int = 0,
    @SerializedName("show_id")
    val showId: Long,
    @SerializedName("episodes")
    val episodes: List<Episode> = emptyList()
) : Parcelable
