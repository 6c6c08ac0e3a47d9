/*
 * Models one episode-list reply: the episodes and the request status, plus the show they belong to
 * and analytics data when present.
 */
package net.brivolia.android.kurir.data.models.tv

import com.google.gson.annotations.SerializedName
import net.brivolia.android.kurir.data.models.Status
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData

/**
 * Episodes are read from the episodes key, or from amtv_episodes in replies that use that name.
 */
data class EpisodesListResponse(
    val show: Show? = null,
    @SerializedName(value = "episodes", alternate = ["amtv_episodes"]) val episodes: List<Episode>,
    val status: Status,
    @SerializedName("analytics") val analyticsData: AnalyticsData? = null
)
