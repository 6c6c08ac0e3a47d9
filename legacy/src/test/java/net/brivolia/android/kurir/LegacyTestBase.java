package net.brivolia.android.kurir;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.function.BooleanSupplier;

import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.ScreenManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.ApiStandIn;
import stubserver.LegacyApi;

/**
 * Runs the older version under Robolectric against the API stand-in (ApiStandIn with LegacyApi), which the
 * setting kurir.server points the app at. KurirApp comes from the module's manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class LegacyTestBase {

    protected static ApiStandIn server;
    protected static LegacyApi api;

    @Before
    public void startStandIn() throws Exception {
        if (server == null) {
            server = ApiStandIn.start(0);
            api = LegacyApi.register(server);
        }
        System.setProperty("kurir.server", server.baseUrl());
        // process-wide singletons of the app that would otherwise outlive the test's application
        for (Class<?> c : new Class<?>[]{CategoryManager.class, ScreenManager.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Points the app at a stand-in that has stopped, as with no network (the next test points it back). */
    protected static void goOffline() throws java.io.IOException {
        ApiStandIn stopped = ApiStandIn.start(0);
        String url = stopped.baseUrl();
        stopped.stop();
        System.setProperty("kurir.server", url);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the given one started last, as an intent (null if none). */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Shows a fragment of the app as the only content of a plain ActionBarSherlock activity. */
    protected static <F extends Fragment> F host(F fragment, Bundle args) {
        fragment.setArguments(args);
        SherlockFragmentActivity activity = launch(SherlockFragmentActivity.class, new Intent());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Runs the services the app has started so far, as the host would (IntentServices, one intent each). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void runStartedServices() throws ClassNotFoundException {
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {
            Class type = Class.forName(service.getComponent().getClassName());
            Robolectric.buildIntentService(type, service).create().handleIntent().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Requests the stand-in received for one API method of the old app. */
    protected static long calls(String method) {
        return server.requestLog().stream().filter(c -> c.path().equals("/api/mobile/" + method)).count();
    }

    protected static Bundle category(String alias, int position) {
        Bundle args = new Bundle();
        args.putString("category_id", alias);
        args.putInt("category_position", position);
        return args;
    }
}
