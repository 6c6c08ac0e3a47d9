/*
 * Bundles shows with a required status; a missing show list defaults to empty and analytics to
 * null.
 */
package net.brivolia.android.kurir.data.models.tv

import net.brivolia.android.kurir.data.models.Status
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData

data class ShowsResponse(
    val shows: List<Show> = emptyList(),
    val status: Status,
    val analytics: AnalyticsData? = null
)
