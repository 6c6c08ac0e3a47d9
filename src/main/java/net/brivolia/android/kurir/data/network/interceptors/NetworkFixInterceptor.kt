package net.brivolia.android.kurir.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the server to close each connection after its response, so that no request is sent on a
 * pooled connection the server has already dropped (which fails with "unexpected end of stream").
 */
class NetworkFixInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header(HEADER_CONNECTION, CLOSE)
            .build()

        return chain.proceed(request)
    }

    companion object {
        private const val HEADER_CONNECTION = "Connection"
        private const val CLOSE = "close"
    }
}
