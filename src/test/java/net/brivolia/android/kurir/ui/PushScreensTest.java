/*
 * Drives push handling under Robolectric: MyFirebaseMessagingService receives a RemoteMessage and
 * posts a notification. The notification's content intent opens NotificationActivity, which
 * forwards to MainActivity or PushActivity depending on whether the app counts as started.
 * PushActivity then acts on the action: breaking_news opens its URL, and breaking_home and
 * breaking_tv open HomeActivity on a tab. With push off, no notification is posted but
 * BreakingNewsManager still gets the message, and a new token is sent to the server and saved.
 */
package net.brivolia.android.kurir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import net.brivolia.android.kurir.App;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager;
import net.brivolia.android.kurir.data.managers.push.PushManager;
import net.brivolia.android.kurir.data.models.PushMessage;
import net.brivolia.android.kurir.data.push.service.MyFirebaseMessagingService;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;
import net.brivolia.android.kurir.ui.push.NotificationActivity;
import net.brivolia.android.kurir.ui.push.PushActivity;
import net.brivolia.android.kurir.ui.splash.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushScreensTest extends StandInTest {

    /**
     * Builds a data-only message with the breaking_news action; the id differs per test so that
     * the stored breaking news can be matched to the message sent.
     */
    private static RemoteMessage breakingNews(String id) {
        return new RemoteMessage.Builder("kurir@fcm")
                .addData("action", "breaking_news")
                .addData("message_id", id)
                .addData("title", "Hitno")
                .addData("message", "Nova vest")
                .addData("url", "kurir://article/7")
                .build();
    }

    /**
     * Reads every notification the shadow NotificationManager recorded, so an empty list means
     * nothing was posted.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * What the tap starts: the notification's intent, and what NotificationActivity starts from it.
     */
    private static Intent openedFrom(Intent notificationIntent) {
        // Only create runs, so NotificationActivity must pick the next screen, start it and finish
        // inside onCreate, which the isFinishing check enforces.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, notificationIntent).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapOnABreakingNotificationOpensTheLauncherOrThePushScreen() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(breakingNews("9101"));

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals(App.BREAKING_NEWS_CHANNEL_ID, posted.get(0).getChannelId());
        // Sending the PendingIntent acts as the tap; Robolectric records the started activity on
        // the application instead of launching it.
        posted.get(0).contentIntent.send();
        Application app = ApplicationProvider.getApplicationContext();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());

        // Cold start: through the launcher, which takes the message along.
        Intent cold = openedFrom(tapped);
        assertEquals(MainActivity.class.getName(), cold.getComponent().getClassName());
        PushMessage message = cold.getParcelableExtra(PushActivity.PUSH_MESSAGE);
        assertEquals("kurir://article/7", message.url);

        // The app runs: straight to the push screen.
        App.Companion.getApp().setAppStarted(true);
        Intent running = openedFrom(tapped);
        assertEquals(PushActivity.class.getName(), running.getComponent().getClassName());
        assertEquals("9101", ((PushMessage) running.getParcelableExtra(PushActivity.PUSH_MESSAGE)).message_id);
        // breaking_news opens its URL.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, running).create().get();
        // PushActivity starts the view intent during create, so it is already recorded before any
        // later lifecycle step.
        Intent url = shadowOf(push).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("kurir://article/7", url.getDataString());
        assertTrue(push.isFinishing());
    }

    @Test
    public void breakingHomeAndTvOpenTheirHomeTabs() {
        // Each pair is an action and the tab_position HomeActivity must receive; the default of -1
        // makes a missing extra fail.
        String[][] actions = {{"breaking_home", "0"}, {"breaking_tv", "2"}};
        for (String[] action : actions) {
            // A message with only its action set shows that the tab choice needs no URL or id.
            PushMessage message = new PushMessage();
            message.action = action[0];
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PushActivity.class)
                    .putExtra(PushActivity.PUSH_MESSAGE, message);
            PushActivity push = Robolectric.buildActivity(PushActivity.class, intent).create().get();
            Intent home = shadowOf(push).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Integer.parseInt(action[1]), home.getIntExtra("tab_position", -1));
        }
    }

    @Test
    public void withPushOffNoNotificationIsPostedButTheTickerIsUpdated() {
        get(PushManager.class).setPushEnabled(false);

        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(breakingNews("9102"));

        assertTrue(notifications().isEmpty());
        // The last breaking news takes the message_id as its notificationId, so 9102 proves this
        // very message reached the ticker.
        assertEquals("9102", await(get(BreakingNewsManager.class).getLastBreakingNews()).notificationId);
    }

    @Test
    public void newTokenIsRegistered() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-from-host");

        PushManager pushManager = get(PushManager.class);
        // Registration finishes off the test thread, so the main looper is drained until
        // PushManager has saved a token, for at most ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (pushManager.getSavedToken().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
        // pushTokens lists the tokens the server holds as registered, so both sending the token
        // and saving it are checked.
        assertTrue(standIn.pushTokens().contains("token-from-host"));
        assertEquals("token-from-host", pushManager.getSavedToken());
    }
}
