package net.brivolia.android.kurir.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.brivolia.android.kurir.Launcher;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;

/**
 * Starts the app from its launcher against the stand-in and follows it to home.
 */
public abstract class HomeTest extends StandInTest {

    /** Launches the app and returns home once the launcher opened it and its first requests are answered. */
    protected static HomeActivity launchHome() {
        Activity splash = Launcher.launch();
        Intent next = Launcher.nextStarted(splash, 20_000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = (HomeActivity) Launcher.start(next);
        settle();
        // What home starts by itself (the notification permission request) is not under test.
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(home).getNextStartedActivity();
        }
        return home;
    }

    /** Runs the main thread until the app's API calls have been answered (the live stream's keep coming). */
    protected static void settle() {
        Launcher.settle(() -> (int) standIn.requestLog().stream()
                .filter(call -> call.path().startsWith("/api-v2/")).count(), 500, 20_000);
    }

    /** The stand-in's answer to a GET of an API path, read as the app's server gives it. */
    protected static JsonObject api(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(standIn.baseUrl() + "/api-v2/" + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
