/*
 * Wraps one AnalyticsData under the JSON key "analytics", which stays null when that key is
 * absent.
 */
package net.brivolia.android.kurir.data.models.analytics

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleAnalytics(
    @SerializedName("analytics")
    val analytics: AnalyticsData? = null
) : Parcelable
