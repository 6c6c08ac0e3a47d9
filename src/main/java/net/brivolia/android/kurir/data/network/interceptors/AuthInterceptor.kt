/*
 * Adds an apikey header to outgoing OkHttp requests unless the key constant is empty or the
 * request already has that header, so a header the caller set is never replaced.
 */
package net.brivolia.android.kurir.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Either case passes the original request through untouched.
        if (isKeyBlank() || hasApiKeyHeader(request)) return chain.proceed(request)

        val newRequest = request
            .newBuilder()
            .header("apikey", API_KEY)
            .build()

        return chain.proceed(newRequest)
    }

    fun isKeyBlank(): Boolean = API_KEY.isEmpty()

    fun hasApiKeyHeader(request: Request): Boolean =
        request.header("apikey") != null

    companion object {
        private const val API_KEY = "YOUR_API_KEY"
    }
}
