/*
 * Holds analytics values for an article or screen: Gson reads them from JSON using the serialized
 * names, and they can be passed between Android components as a Parcelable. Every field is an
 * optional string that defaults to null, so a missing key stays null.
 */
package net.brivolia.android.kurir.data.models.analytics

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code only from constructor properties, so new fields must be added
 * there.
 */
@Parcelize
data class AnalyticsData(
    @SerializedName("article_id_dl")
    val article_id_dl: String? = null,
    @SerializedName("date_dl")
    val date_dl: String? = null,
    @SerializedName("time_dl")
    val time_dl: String? = null,
    @SerializedName("author_dl")
    val author_dl: String? = null,
    @SerializedName("category_dl")
    val category_dl: String? = null,
    @SerializedName("subcategory_dl")
    val subcategory_dl: String? = null,
    @SerializedName("page_type_dl")
    val page_type_dl: String? = null,
    @SerializedName("hostname")
    val hostname: String? = null,
    @SerializedName("page_title")
    val page_title: String? = null,
    @SerializedName("firebaseScreenClass")
    val firebaseScreenClass: String? = null,
    @SerializedName("locked_dl")
    val locked_dl: String? = null,
    @SerializedName("user_id")
    val user_id: String? = null
) : Parcelable
