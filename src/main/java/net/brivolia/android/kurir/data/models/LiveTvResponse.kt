/*
 * Gson model of the live TV payload: a list of videos and a status, plus optional shows, a TV
 * widget, a shows widget and analytics data. SerializedName maps JSON keys such as live_tv to
 * property names that differ from them.
 */
package net.brivolia.android.kurir.data.models

import com.google.gson.annotations.SerializedName
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.data.models.tv.TvWidget

data class LiveTvResponse(
    @SerializedName("live_tv")
    val videos: List<VideoArticle>,

    @SerializedName("shows")
    val shows: List<Show>? = null,

    @SerializedName("kurir_tv_widget")
    val tvWidget: TvWidget? = null,

    @SerializedName("shows_widget")
    val showsWidget: List<Show>? = null,

    @SerializedName("status")
    val status: Status,

    @SerializedName("analytics")
    val analyticsData: AnalyticsData? = null
)
