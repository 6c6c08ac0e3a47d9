/*
 * Removes this device from the Firebase Cloud Messaging topic "all_android". The request runs
 * asynchronously, and its outcome is only logged through Timber, so callers get no result or error
 * back.
 */
package net.brivolia.android.kurir.data.push.domain

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class UnsubscribeToGeneralPushTopic {

    operator fun invoke() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("all_android")
            .addOnSuccessListener(::logSuccess)
            .addOnFailureListener(::logFailure)
    }

    companion object {

        private fun logSuccess(ignored: Void?) {
            Timber.i("Successfully unsubscribed from general topic (all_android).")
        }

        private fun logFailure(e: Exception) {
            Timber.e(e, "Failed to unsubscribe to general topic (all_android)")
        }
    }
}
