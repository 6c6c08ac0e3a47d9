/*
 * Pairs the newest and most-viewed episode lists, read from the JSON keys amtv_newest and
 * amtv_most_viewed, as a Parcelable.
 */
package net.brivolia.android.kurir.data.models.tv

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TvWidget(
    @SerializedName("amtv_newest")
    val latest: List<Episode>,
    @SerializedName("amtv_most_viewed")
    val popular: List<Episode>
) : Parcelable
