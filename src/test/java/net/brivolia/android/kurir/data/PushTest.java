package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.brivolia.android.kurir.App;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager;
import net.brivolia.android.kurir.data.managers.breaking.BreakingManager;
import net.brivolia.android.kurir.data.managers.push.PushManager;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.push.domain.RegisterToken;
import net.brivolia.android.kurir.data.push.domain.SubscribeToGeneralPushTopic;
import net.brivolia.android.kurir.data.push.domain.UnregisterToken;
import net.brivolia.android.kurir.data.push.domain.UnsubscribeToGeneralPushTopic;
import net.brivolia.android.kurir.data.push.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.firebase.LocalRpc;

public class PushTest extends StandInTest {

    @Test
    public void tokenIsRegisteredAndUnregistered() {
        PushManager pushManager = get(PushManager.class);

        // The token saved after registering must be the one Firebase reports, and the server must
        // hold it.
        assertTrue(await(get(RegisterToken.class).invoke(null)));
        String token = pushManager.getSavedToken();
        // getResult reads the task's result directly, so the token task must already be complete.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), token);
        assertTrue(standIn.pushTokens().contains(token));

        // Unregistering removes the token from the server, sets the saved token to the empty
        // string and turns push off.
        assertTrue(await(get(UnregisterToken.class).invoke()));
        assertFalse(standIn.pushTokens().contains(token));
        assertEquals("", pushManager.getSavedToken());
        assertFalse(pushManager.isPushEnabled());

        // the device's token was deleted with it: registering again sends a new one
        assertTrue(await(get(RegisterToken.class).invoke(null)));
        // A different token shows that unregistering also deleted the device's token.
        assertFalse(token.equals(pushManager.getSavedToken()));
    }

    @Test
    public void generalTopicIsSubscribedAndUnsubscribed() {
        Context context = ApplicationProvider.getApplicationContext();

        get(SubscribeToGeneralPushTopic.class).invoke();
        // Subscribing returns nothing to await, so the test polls, then asserts, which turns a
        // timeout into a failure.
        waitFor(() -> LocalRpc.topics(context).contains("/topics/all_android"));
        assertTrue(LocalRpc.topics(context).contains("/topics/all_android"));

        get(UnsubscribeToGeneralPushTopic.class).invoke();
        waitFor(() -> LocalRpc.topics(context).isEmpty());
        assertTrue(LocalRpc.topics(context).isEmpty());
    }

    /**
     * Works like StandInTest's run loop, but for any condition: pumps the main looper every 20 ms
     * for up to ten seconds and returns silently on timeout, so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    @Test
    public void breakingNewsPushIsShown() {
        // setupService creates the service and calls onCreate, as the system does before
        // delivering a message.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("kurir@fcm")
                .addData("action", "breaking_news")
                .addData("message_id", "9001")
                .addData("title", "Hitno")
                .addData("message", "Nova vest")
                .addData("url", standIn.baseUrl() + "/api-v2/article_html?id=1")
                .build());

        NotificationManager notificationManager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        // Checked with no wait, so the notification must be posted synchronously within
        // onMessageReceived.
        assertEquals(1, notifications.size());
        assertEquals(App.BREAKING_NEWS_CHANNEL_ID, notifications.get(0).getChannelId());
        assertEquals("Hitno", shadowOf(notifications.get(0)).getContentTitle().toString());

        // The message is also stored as the last breaking news, under its message_id.
        BreakingNews breakingNews = await(get(BreakingNewsManager.class).getLastBreakingNews());
        assertEquals("9001", breakingNews.notificationId);
    }

    @Test
    public void pushWithImageIsShownByTheWorker() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Subscribed before the message arrives, so every value of the home-refresh signal is
        // recorded.
        TestObserver<Boolean> homeRefresh = get(BreakingManager.class).breakingHomeObservable().test();

        service.onMessageReceived(new RemoteMessage.Builder("kurir@fcm")
                .addData("action", "breaking_home")
                .addData("message_id", "9002")
                .addData("title", "Slika")
                .addData("message", "Vest sa slikom")
                .addData("image", standIn.baseUrl() + "/img/push-ls.png")
                .build());

        NotificationManager notificationManager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A push with an image is shown later by a worker, so the test polls for the notification
        // instead of checking at once.
        waitFor(() -> !shadowOf(notificationManager).getAllNotifications().isEmpty());
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        // EXTRA_PICTURE is present only if the image was fetched and attached as a big picture.
        assertTrue(notifications.get(0).extras.containsKey(Notification.EXTRA_PICTURE));
        // breaking_home pulses the signal the home list reloads on.
        homeRefresh.assertValues(true, false);
    }
}
