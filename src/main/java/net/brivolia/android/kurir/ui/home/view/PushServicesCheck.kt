/*
 * Reports whether Google Play services are usable on the device. When the failure is one the user
 * can resolve, it shows a dialog; otherwise it only logs the failure.
 */
package net.brivolia.android.kurir.ui.home.view

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

/**
 * Request code handed to the error dialog, which marks the result that comes back to the activity.
 */
const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

/**
 * Check the device to make sure it has the Google Play Services APK.
 */
fun pushServiceAvailable(activity: Activity): Boolean {
    val apiAvailability = GoogleApiAvailability.getInstance()
    val resultCode = apiAvailability.isGooglePlayServicesAvailable(activity)
    if (resultCode != ConnectionResult.SUCCESS) {
        // The result is false whether or not a dialog appears, so callers must not wait on the
        // dialog.
        if (apiAvailability.isUserResolvableError(resultCode))
            apiAvailability.getErrorDialog(
                activity, resultCode,
                PLAY_SERVICES_RESOLUTION_REQUEST
            )?.show()
        else {
            Timber.e("This device is not supported.")
        }
        return false
    }
    return true
}
