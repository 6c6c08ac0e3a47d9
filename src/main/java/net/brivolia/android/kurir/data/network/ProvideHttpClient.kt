/*
 * Builds the app's OkHttpClient with an optional disk cache, fixed timeouts and four interceptors
 * added in a set order.
 */
package net.brivolia.android.kurir.data.network

import android.content.Context

import java.io.File
import java.util.concurrent.TimeUnit

import net.brivolia.android.kurir.data.network.interceptors.AuthInterceptor
import net.brivolia.android.kurir.data.network.interceptors.BasicAuthInterceptor
import net.brivolia.android.kurir.data.network.interceptors.NetworkFixInterceptor
import net.brivolia.android.kurir.data.network.interceptors.QueryParamsInterceptor

import okhttp3.OkHttpClient

const val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE: Int = 10 * 1024 * 1024
/**
 * 30 * 1000 = 30000 ms is applied separately to connect, read and write, so each phase gets its
 * own 30-second limit.
 */
const val NETWORK_TIMEOUT_MS: Int = 30 * 1000

fun provideOkHttpClient(context: Context): OkHttpClient {
    val builder = OkHttpClient.Builder()
    // When cacheDir is null, the client is built with no cache; otherwise the cache instance comes
    // from RestApi.sharedCache.
    context.cacheDir?.let { cacheDir ->
        val cacheFile = File(cacheDir, "HttpResponseCache")
        builder.cache(RestApi.sharedCache(cacheFile))
    }

    with(builder) {
        connectTimeout(NETWORK_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
        readTimeout(NETWORK_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
        writeTimeout(NETWORK_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)

        // Application interceptors run in the order added, so NetworkFixInterceptor sees each
        // request first and BasicAuthInterceptor sees it last.
        addInterceptor(NetworkFixInterceptor())
        addInterceptor(QueryParamsInterceptor())
        addInterceptor(AuthInterceptor())
        addInterceptor(BasicAuthInterceptor())
    }

    return builder.build()
}
