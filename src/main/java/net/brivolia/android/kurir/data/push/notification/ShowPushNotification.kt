/*
 * Builds and posts one system notification for a PushMessage on the "kurir_breaking_news" channel.
 * Tapping it opens NotificationActivity with the message as the "push_message" extra. An optional
 * bitmap switches the expanded style from big text to big picture, and vibration is added after
 * building when PushManager enables it.
 */
package net.brivolia.android.kurir.data.push.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.models.PushMessage
import net.brivolia.android.kurir.ui.push.NotificationActivity
import timber.log.Timber

class ShowPushNotification(val context: Context, val pushManager: PushManager) {

    operator fun invoke(pushMessage: PushMessage, bitmapPhoto: Bitmap? = null) {
        val currentTimeMillis = System.currentTimeMillis()
        // Truncating the millisecond clock to Int gives an id that changes every millisecond, so
        // each post adds a new notification instead of replacing the last one. Two calls in the
        // same millisecond would share an id.
        val notificationId = currentTimeMillis.toInt()
        val title = pushMessage.title
        val messageBody = pushMessage.message

        val resultIntent = Intent(context, NotificationActivity::class.java).apply {
            putExtra("push_message", pushMessage)
            // A unique action stops Intent.filterEquals from matching earlier intents, so each
            // PendingIntent carries its own message.
            action = "kurir:$currentTimeMillis"
        }

        // From API 31 a PendingIntent must declare its mutability. FLAG_ONE_SHOT lets it fire only
        // once.
        val resultPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context, notificationId, resultIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, notificationId, resultIntent,
                PendingIntent.FLAG_ONE_SHOT
            )
        }

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(context, "kurir_breaking_news")
            .setSmallIcon(R.drawable.ic_notification)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setColor(-1237724)
            .setLights(-1237724, 1000, 1000)
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setContentIntent(resultPendingIntent)

        // Notifications that share a message_id are bundled into the same group.
        if (pushMessage.message_id.isNotEmpty()) {
            builder.setGroup(pushMessage.message_id)
        }

        if (bitmapPhoto != null) {
            Timber.i("sendNotification: has photo")

            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(messageBody)
                    .bigPicture(bitmapPhoto)
            )
        } else {
            Timber.i("sendNotification: no photo")

            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(messageBody)
            )
        }

        val notification = builder.build()

        // Sets a bit in the built notification's defaults, which adds vibration without clearing
        // the other default flags.
        if (pushManager.isVibrationEnabled){
            notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }
}
