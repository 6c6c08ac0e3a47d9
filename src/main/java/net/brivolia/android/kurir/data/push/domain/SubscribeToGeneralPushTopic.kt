/*
 * Subscribes this app instance to the Firebase Cloud Messaging topic "all_android" without waiting
 * for the result; success and failure are only logged, and callers get nothing back.
 */
package net.brivolia.android.kurir.data.push.domain

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class SubscribeToGeneralPushTopic() {
    companion object {
        private fun logSubscribeFailure(e: Exception) =
            Timber.e(e, "Failed to register to general topic (all_android)")
    }

    operator fun invoke() {
        FirebaseMessaging.getInstance()
            .subscribeToTopic("all_android")
            .addOnSuccessListener {
                Timber.i("Successfully registered to general topic (all_android).")
            }
            .addOnFailureListener {
                logSubscribeFailure(it)
            }
    }
}
