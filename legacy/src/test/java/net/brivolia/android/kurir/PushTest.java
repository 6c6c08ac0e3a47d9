/*
 * Tests the push path end to end under Robolectric: registration, a message delivered as the host
 * would send it, the notification it produces, the tap on it, and how notification ids are reused.
 * deliver() stands in for the platform by sending the receive broadcast and then running the
 * services it started. Notifications are read back through the shadow NotificationManager by id.
 * The free-id list and the id order are read from SharedPrefUtils, so each test relies on starting
 * from fresh preferences.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.brivolia.android.kurir.gcm.GCMUtils;
import net.brivolia.android.kurir.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 7: push (registration, a message as the host delivers it, its notification, the tap) and the id recycling. */
public class PushTest extends LegacyTestBase {

    /**
     * Wraps the system NotificationManager in its Robolectric shadow, so a test can read posted
     * notifications by id and count them.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A GCM data message as the host delivers it: an ordered broadcast to GCMBroadcastReceiver, then its service. */
    private void deliver(String message, String articleId) throws Exception {
        // The extras carry the text, the article to open and a mobile-app flag of "0", as the
        // receiver reads them from a real message.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message)
                .putExtra("article_id", articleId).putExtra("is_for_mobile_app", "0");
        // Sends as an ordered broadcast with no receiver permission (the null), which is how the
        // receiver is reached here.
        app().sendOrderedBroadcast(push, null);
        // The condition is true from the start, so nothing is awaited beyond what waitFor does
        // before its first check.
        waitFor("the receiver", () -> true);
        runStartedServices();
    }

    @Test
    public void registersThenAMessageBecomesANotificationThatOpensTheArticle() throws Exception {
        // Waits until the stored registration id shows up among the fake server's push tokens, so
        // the token went through to the server and was not only saved on the device.
        GCMUtils.registerToGCMIfNeeded(app());
        waitFor("the registration on the server", () -> api.pushTokens().contains(SharedPrefUtils.getGCMRegistrationId()));

        deliver("Derbi završen nerešeno", "1003");
        // With no ids in use yet, the first message takes id 1.
        Notification notification = notifications().getNotification(1);
        assertEquals("Derbi završen nerešeno", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent holds a stack of intents: index 0 is the main screen at the bottom
        // and index 1 is what the tap opens.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(CategoryPagedFragmentActivity.class.getName(), stack[0].getComponent().getClassName());

        NotificationResolvingActivity tap = launch(NotificationResolvingActivity.class, stack[1]);
        Intent article = started(tap);
        assertEquals(SingleArticleFragmentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1003", article.getStringExtra("article_id"));
        assertTrue(tap.isFinishing()); // Back from the article shows no empty screen
        // Once the tap has been handled, id 1 is back on the free list.
        assertTrue(SharedPrefUtils.getFreePushNotificationIds().contains(1));
    }

    @Test
    public void noNotificationWhilePushIsTurnedOff() throws Exception {
        SharedPrefUtils.setPushNotificationsEnabled(false);
        deliver("Vlada zakazala sednicu", "2001");
        assertEquals(0, notifications().size());
    }

    /** The rule: four ids; a free one first, else the oldest shown is reused; a dismissed one is free again. */
    @Test
    public void notificationIdsAreRecycled() throws Exception {
        // Five messages for four ids: messages 1 to 4 take ids 1 to 4, and the fifth reuses the
        // oldest one shown, id 1, so the order becomes 2, 3, 4, 1.
        for (int i = 1; i <= 5; i++) {
            deliver("Vest " + i, "100" + i);
        }
        assertEquals(4, notifications().size());
        assertEquals("Vest 5", notifications().getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(List.of(2, 3, 4, 1), SharedPrefUtils.getNotificationIdOrder());

        // Sending the delete intent stands in for the user swiping notification 3 away.
        notifications().getNotification(3).deleteIntent.send();
        waitFor("the dismissal", () -> SharedPrefUtils.getFreePushNotificationIds().equals(List.of(3)));
        // Id 3 is free, so it is taken before the oldest shown id, 2, is reused.
        deliver("Vest 6", "1006");
        assertEquals("Vest 6", notifications().getNotification(3).extras.getString(Notification.EXTRA_TEXT));
        // Passes only when the free list is empty; otherwise it fails with the message "free ids
        // left".
        assertNull(SharedPrefUtils.getFreePushNotificationIds().isEmpty() ? null : "free ids left");
    }
}
