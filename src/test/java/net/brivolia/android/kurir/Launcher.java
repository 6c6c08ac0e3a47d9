package net.brivolia.android.kurir;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the app's screens under Robolectric as Android does: the launcher's intent from the
 * manifest, then each activity a screen starts, created with the intent it was started with.
 * Network answers are delivered on the main thread, which runs while these wait.
 */
public final class Launcher {

    private Launcher() {
    }

    /** Launches the activity the manifest names for the launcher (MAIN/LAUNCHER). */
    public static Activity launch() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        return start(intent);
    }

    /** Creates, starts and shows the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another one and returns the intent it started it with. */
    public static Intent nextStarted(Activity from, long timeoutMillis) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMillis);
        if (next[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return next[0];
    }

    /** Runs the main thread until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The main thread's clock moves on too, so animations and delayed work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Runs the main thread until no request reached the server for quietMillis (at most timeoutMillis). */
    public static void settle(IntSupplier requestCount, long quietMillis, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        int seen = -1;
        long quietSince = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int count = requestCount.getAsInt();
            if (count != seen) {
                seen = count;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= quietMillis) {
                return;
            }
            sleep(20);
        }
    }

    /** The first view under root (depth first) that is a TextView showing the text, else null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(String.valueOf(((TextView) root).getText()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws a window as shown (its decor view) into a PNG file. */
    public static File screenshot(View decor, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
