/*
 * Turns incoming push payloads into PushMessage objects and acts on each one in two independent
 * steps: showing a notification and publishing breaking-news signals. Payloads that MapPushMessage
 * maps to null are dropped without any log. Notifications are shown only when PushManager reports
 * push enabled. Messages with an image go through WorkManager, where NotificationWorker downloads
 * the picture first; the rest are shown at once. The breaking step runs whether or not push is
 * enabled, and its exceptions are logged rather than thrown.
 */
package net.brivolia.android.kurir.data.push.notification

import androidx.work.WorkManager
import net.brivolia.android.kurir.analytics.AppTracker
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager
import net.brivolia.android.kurir.data.managers.breaking.BreakingManager
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.models.BreakingNews
import net.brivolia.android.kurir.data.models.PushMessage
import net.brivolia.android.kurir.data.push.domain.MapPushMessage
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.Date

internal class NotificationServiceProvider(
    private val workManager: WorkManager,
    private val pushManager: PushManager,
    private val breakingNewsManager: BreakingNewsManager,
    private val breakingManager: BreakingManager,
    private val mapPushMessage: MapPushMessage,
    private val showPushNotification: ShowPushNotification,
    private val tracker: AppTracker,
) : NotificationService, KoinComponent {

    override fun onDataReceived(jsonData: String) {
        mapPushMessage(jsonData)?.let { pushMessage ->
            handlePushMessage(pushMessage)
            // Runs even when push is disabled, because handlePushMessage gates only the
            // notification and tracking.
            handleBreakingAction(pushMessage)
        }
    }

    override fun onDataReceived(data: Map<String, String>) {
        mapPushMessage(data)?.let { pushMessage ->
            handlePushMessage(pushMessage)
            handleBreakingAction(pushMessage)
        }
    }

    private fun handlePushMessage(pushMessage: PushMessage) {
        if (pushManager.isPushEnabled) {
            if (pushMessage.image.isNotNullNorEmpty()) {
                enqueueNotificationWork(pushMessage)
            } else {
                showNotification(pushMessage)
            }

            // Only messages with a non-empty URL produce an analytics event, and the URL itself
            // becomes part of the event label.
            pushMessage.url
                .takeIf { it.isNotNullNorEmpty() }
                ?.let(::trackNotification)
        } else {
            Timber.e("Push Not Enabled")
        }
    }

    private fun handleBreakingAction(pushMessage: PushMessage) {
        try {
            // Matching ignores case, so "Breaking_News" selects publishBreakingNews. Any other
            // action does nothing. The surrounding try also keeps manager failures from reaching
            // the caller.
            when (pushMessage.action.lowercase()) {
                "breaking_news" -> publishBreakingNews(pushMessage)
                "breaking_home" -> publishBreakingHome(pushMessage)
                "breaking_tv" -> publishBreakingVideo(pushMessage)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun publishBreakingHome(pushMessage: PushMessage) {
        Timber.d("PUBLISH BREAKING_HOME")
        breakingManager.notifyUpdateHome()
    }

    private fun publishBreakingNews(pushMessage: PushMessage) {
        // Stores the message as the latest breaking news, stamped with the time it was received
        // rather than a time taken from the payload.
        breakingNewsManager.setLastBreakingNews(
            BreakingNews(
                pushMessage.message_id,
                pushMessage.title,
                pushMessage.message,
                pushMessage.url,
                Date()
            )
        )
    }

    private fun publishBreakingVideo(pushMessage: PushMessage) {
        Timber.d("PUBLISH BREAKING_VIDEO - NOT IMPLEMENTED")
    }

    private fun enqueueNotificationWork(pushMessage: PushMessage) {
        workManager.enqueue(NotificationWorker.createOneTimeRequest(pushMessage))
    }

    private fun showNotification(pushMessage: PushMessage) {
        // Passing a null bitmap makes ShowPushNotification use the text-only expanded style.
        showPushNotification(pushMessage, null)
    }

    private fun trackNotification(event: String) {
        Timber.d("%s%s", "Notification received: ", event)
        tracker.trackEvent("Notifications", "Notification received: $event")
    }

    companion object
}
