/*
 * Appends device, app version and personal key query parameters to every request URL, then sends
 * the rebuilt request down the chain.
 */
package net.brivolia.android.kurir.data.network.interceptors

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class QueryParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: HttpUrl.Builder = request.url().newBuilder()
        // addQueryParameter appends rather than replaces, so a URL that already has one of these
        // names ends up with it twice, for example ?device=x becoming ?device=x&device=android.
        builder.addQueryParameter(PARAM_DEVICE, ANDROID)
        builder.addQueryParameter(PARAM_APP_VERSION, "4.9.7")
        builder.addQueryParameter(PARAM_PERSONAL_API_KEY, "YOUR_API_KEY")

        val url = builder.build()

        // Only the URL is swapped; the method, headers and body of the original request are kept.
        return chain.proceed(
            request.newBuilder()
                .url(url)
                .build()
        )
    }

    companion object {
        private const val PARAM_DEVICE = "device"
        private const val PARAM_APP_VERSION = "app_version"
        private const val PARAM_PERSONAL_API_KEY = "personalApiKey"
        private const val ANDROID = "android"
    }
}
