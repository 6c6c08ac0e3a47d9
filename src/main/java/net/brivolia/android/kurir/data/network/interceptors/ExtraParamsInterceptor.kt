package net.brivolia.android.kurir.data.network.interceptors

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds what the push calls tell about the device besides the token: the Android version and the
 * device model.
 */
class ExtraParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
            .newBuilder()
            .addQueryParameter(PARAM_OS_VERSION, Build.VERSION.SDK_INT.toString())
            .addQueryParameter(PARAM_DEVICE_MODEL, Build.MODEL)
            .build()

        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        private const val PARAM_OS_VERSION = "os_version"
        private const val PARAM_DEVICE_MODEL = "device_model"
    }
}
