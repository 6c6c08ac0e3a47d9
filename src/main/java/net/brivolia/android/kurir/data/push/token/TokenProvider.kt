/*
 * Adapts Firebase Messaging token calls to RxJava types. getDeviceToken turns the asynchronous
 * token Task into a Single through a create emitter, and clear calls deleteToken inside a
 * Completable. Task outcomes pass through the companion helpers, which emit results with
 * onSuccessSafe and onErrorSafe.
 */
package net.brivolia.android.kurir.data.push.token

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import net.brivolia.android.kurir.core.rx.onErrorSafe
import net.brivolia.android.kurir.core.rx.onSuccessSafe
import timber.log.Timber

class TokenProvider : TokenRepository {

    override fun clear(): Completable {
        return Completable.fromCallable {
            FirebaseMessaging.getInstance().deleteToken()
        }
    }

    /**
     * The create block runs once per subscription, so Firebase is only asked for a token when the
     * Single is subscribed. The completion and failure listeners share the same emitter.
     */
    override fun getDeviceToken(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { handleTokenTask(emitter, it) }
            .addOnFailureListener { emitError(emitter, it) }
    }

    private companion object {

        private fun handleTokenTask(
            emitter: SingleEmitter<String>,
            task: Task<String>
        ) {
            if (!task.isSuccessful) {
                Timber.w(task.exception, "Fetching Firebase instanceId failed")
                task.exception?.let { onErrorSafe(emitter, it) }
            }

            try {
                val instanceId = task.result
                // A successful task with a null result is reported as an IllegalArgumentException
                // instead of a value, because an RxJava Single cannot emit null.
                if (instanceId != null) {
                    Timber.d("Firebase device token available: $instanceId")
                    onSuccessSafe(emitter, instanceId)
                } else {
                    onErrorSafe(emitter, IllegalArgumentException("Firebase token appears to be null"))
                }
            } catch (throwable: Exception) {
                onErrorSafe(emitter, throwable)
            }
        }

        private fun emitError(
            emitter: SingleEmitter<String>,
            it: Exception
        ) {
            onErrorSafe(emitter, it)
        }
    }
}
