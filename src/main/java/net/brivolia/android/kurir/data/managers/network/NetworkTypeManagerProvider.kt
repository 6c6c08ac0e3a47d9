/*
 * Classifies the device's current connection as WIFI, MOBILE or UNKNOWN by asking the system
 * ConnectivityManager on every call, with no cached state. On API 23 and later it checks the
 * transports of the active network; on older releases it reads the legacy type of the active
 * network info.
 */
package net.brivolia.android.kurir.data.managers.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkTypeManagerProvider(private val context: Context) : NetworkTypeManager {

    override fun getActiveNetworkType(): NetworkTypeManager.NetworkType {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Network capabilities exist only from API 23, so older devices fall back to the
            // legacy type codes.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return connectivityManager.activeNetwork?.let {
                    connectivityManager.getNetworkCapabilities(it)?.let { capabilities ->
                        when {
                            // Wi-Fi is tested first, so a network reporting both Wi-Fi and
                            // cellular counts as WIFI; no active network or no capabilities yields
                            // UNKNOWN.
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTypeManager.NetworkType.WIFI
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTypeManager.NetworkType.MOBILE
                            else -> NetworkTypeManager.NetworkType.UNKNOWN
                        }
                    }
                } ?: NetworkTypeManager.NetworkType.UNKNOWN
            } else {
                return connectivityManager.activeNetworkInfo?.let {
                    @Suppress("DEPRECATION")
                    when (it.type) {
                        ConnectivityManager.TYPE_MOBILE -> NetworkTypeManager.NetworkType.MOBILE
                        ConnectivityManager.TYPE_WIFI -> NetworkTypeManager.NetworkType.WIFI
                        else -> NetworkTypeManager.NetworkType.UNKNOWN
                    }
                } ?: NetworkTypeManager.NetworkType.UNKNOWN
            }
        }
}
