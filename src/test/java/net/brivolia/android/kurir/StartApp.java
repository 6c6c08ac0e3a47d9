package net.brivolia.android.kurir;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import net.brivolia.android.kurir.data.network.ServerSetting;

import stubserver.ApiStandIn;

/**
 * The program's start on this host; not a test (the test command does not run it). It starts the
 * API stand-in, points the app at it and has Robolectric start the app as Android does from the
 * launcher: App from the manifest, then the launcher activity, then each screen it opens up to
 * home. Each screen shown is saved as a PNG under target/start/.
 * Run from the project root: mvn -q -pl app test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    private static ApiStandIn standIn;

    @BeforeClass
    public static void startServer() throws Exception {
        standIn = ApiStandIn.start(0);
        System.setProperty(ServerSetting.PROPERTY, standIn.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        standIn.stop();
    }

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        Activity splash = Launcher.launch();
        show(splash, new File(dir, "1-splash.png"));

        Activity home = Launcher.start(Launcher.nextStarted(splash, 30_000));
        // Until the app's API calls are answered (the live stream's requests go on).
        Launcher.settle(() -> (int) standIn.requestLog().stream()
                .filter(call -> call.path().startsWith("/api-v2/")).count(), 1_500, 30_000);
        show(home, new File(dir, "2-home.png"));

        // Dialogs have windows of their own.
        int n = 3;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                File file = new File(dir, n++ + "-dialog.png");
                Launcher.screenshot(dialog.getWindow().getDecorView(), file);
                System.out.println(dialog.getClass().getName() + " over home: " + file.getAbsolutePath());
            }
        }
    }

    private static void show(Activity activity, File file) throws Exception {
        Launcher.screenshot(activity.getWindow().getDecorView(), file);
        System.out.println(activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}
