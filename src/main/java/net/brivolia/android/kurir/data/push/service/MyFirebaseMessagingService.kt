/*
 * Handles Firebase Cloud Messaging callbacks. Incoming data payloads go to the notification
 * service. Refreshed tokens are registered through RegisterToken only while the push manager
 * reports push as enabled. Each registration subscription is kept in one CompositeDisposable,
 * which is disposed when the service is destroyed.
 */
package net.brivolia.android.kurir.data.push.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.push.domain.RegisterToken
import net.brivolia.android.kurir.data.push.notification.NotificationService
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val disposables = CompositeDisposable()

    private val registerToken: RegisterToken by inject()
    private val pushManager: PushManager by inject()
    /**
     * The service instance itself is passed as a Koin parameter when the notification service is
     * first resolved.
     */
    private val notificationService: NotificationService by inject { parametersOf(this) }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.i("On message received $remoteMessage")
        // Messages whose data map is empty are ignored, so payloads without data never reach
        // onDataReceived.
        remoteMessage.data.takeIf { it.isNotEmpty() }?.let { notificationService.onDataReceived(it) }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token: %s", token)
        if (pushManager.isPushEnabled) {
            disposables.add(
                registerToken(token)
                    .subscribe(
                        { Timber.d("New token registered %s", token) },
                        { Timber.e(it, "Error registering token") }
                    )
            )
        }
    }
}
