/*
 * Turns incoming GCM data messages into system notifications, unless the user has turned push
 * notifications off. Each notification gets an id from a pool kept in SharedPrefUtils. An id is
 * taken from the free list if one is there; otherwise the oldest id in the order list is reused
 * and moved to its end. NotificationDismissedBroadcast returns a dismissed id to the free list.
 * The wake lock taken by GCMBroadcastReceiver is released on every path out of onHandleIntent.
 */
package net.brivolia.android.kurir.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.List;

import net.brivolia.android.kurir.CategoryPagedFragmentActivity;
import net.brivolia.android.kurir.NotificationResolvingActivity;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.utils.SharedPrefUtils;
import net.brivolia.android.kurir.utils.Strings;

import timber.log.Timber;

public class GcmIntentService extends IntentService {

    // Extra key carrying the id of a dismissed notification.
    public static final String NOTIFICATION_ID_KEY = "notifId";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        Bundle extras = intent.getExtras();
        // Only non-empty GCM messages of the plain message type are shown. Other types, such as
        // send errors or deleted-message notices, fall through straight to the wake-lock release.
        if (extras != null && !extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            Timber.d("Received: " + extras.toString());

            if (!SharedPrefUtils.arePushNotificationsEnabled()) {
                Timber.d("Push notifications not enabled. Cancel silently.");
                // Releases the wake lock here because the early return skips the release at the
                // end of the method.
                GCMBroadcastReceiver.completeWakefulIntent(intent);
                return;
            }
            String message = extras.getString("message");
            String articleId = extras.getString("article_id");
            String isForMobileApp = extras.getString("is_for_mobile_app");
            boolean isInteregnalArticle = Strings.convertToBoolean(isForMobileApp);
            String url = "";
            // article_url is read only for articles flagged is_for_mobile_app; for other articles
            // the payload URL stays "".
            if (isInteregnalArticle)
                url = extras.getString("article_url");

            GCMPayload payload = new GCMPayload(message, articleId, url, isInteregnalArticle);

            // Create a notification for the message
            generateNotification(getApplicationContext(), payload);
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void generateNotification(Context context, GCMPayload payload) {
        List<Integer> freeIds = SharedPrefUtils.getFreePushNotificationIds();
        List<Integer> idOrder = SharedPrefUtils.getNotificationIdOrder();
        int notificationId;

        // With no free id, this relies on idOrder being non-empty, since get(0) on an empty list
        // throws. Reusing an id makes notify() replace the notification that is still showing with
        // that id.
        if (freeIds.isEmpty()) {
            // get oldest possible used notification id
            notificationId = idOrder.get(0);
            // move it to last place
            idOrder.remove(0);
            idOrder.add(notificationId);
        } else {
            notificationId = freeIds.get(0);
            freeIds.remove(0);
        }

        // Both lists are written back in every case, because the changes above were made to local
        // copies.
        SharedPrefUtils.setFreePushNotificationIds(freeIds);
        SharedPrefUtils.setNotificationIdOrder(idOrder);

        Intent parentIntent = new Intent(context, CategoryPagedFragmentActivity.class);
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent notificationIntent = NotificationResolvingActivity.getIntent(context, payload, notificationId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(parentIntent);
        stackBuilder.addNextIntent(notificationIntent);
        // Using notificationId as the request code keeps each notification's PendingIntent
        // separate. FLAG_CANCEL_CURRENT drops an earlier intent left under a reused id, and the
        // back stack sends Back from the opened article to CategoryPagedFragmentActivity.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        Intent notificationDismissedIntent = new Intent(context, NotificationDismissedBroadcast.class);
        notificationDismissedIntent.putExtra(NOTIFICATION_ID_KEY, notificationId);
        // The delete intent carries the id, so dismissing the notification returns that id to the
        // free pool.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, notificationId, notificationDismissedIntent, 0);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(deleteIntent)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(payload.getMessage())
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(payload.getMessage()))
                        .setTicker(payload.getMessage())
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setVibrate(new long[]{0, 500, 250, 500});

        Notification notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }

    public static class NotificationDismissedBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, id 1 is added to the free list. No check stops an id that
            // is already free from being added twice.
            int notificationId = intent.getIntExtra(NOTIFICATION_ID_KEY, 1);
            List<Integer> freeIds = SharedPrefUtils.getFreePushNotificationIds();
            freeIds.add(notificationId);

            SharedPrefUtils.setFreePushNotificationIds(freeIds);
        }
    }
}
