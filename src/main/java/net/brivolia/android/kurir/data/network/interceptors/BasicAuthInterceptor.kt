package net.brivolia.android.kurir.data.network.interceptors

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the user name and password of the request's URL (https://user:password@host/...) as an
 * HTTP Basic Authorization header. A URL without them, or a request that already carries an
 * Authorization header, goes out unchanged.
 */
class BasicAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()

        if (url.username().isEmpty() || request.header(HEADER_AUTHORIZATION) != null) {
            return chain.proceed(request)
        }

        val newRequest = request
            .newBuilder()
            .header(HEADER_AUTHORIZATION, Credentials.basic(url.username(), url.password()))
            .build()

        return chain.proceed(newRequest)
    }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
