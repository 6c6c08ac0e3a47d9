/*
 * Supplies ExoPlayer with HTTP data sources that send the same user agent and extra headers on
 * every request. One HTTP factory is configured when this object is built, and each data source
 * comes from it.
 */
package com.zalrarix.moa.analytics

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class MoaDataSourceFactory(
    private val context: Context,
    private val userAgent: String,
    private val headers: Map<String, String>
) :
    DataSource.Factory {

    /**
     * Built once per instance, so later calls reuse this user agent and header map.
     */
    private val httpFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(userAgent)
        .setDefaultRequestProperties(headers)

    override fun createDataSource(): DataSource {
        return httpFactory.createDataSource()
    }
}
