/*
 * Runs the app under Robolectric from a main method rather than a test suite. main starts the
 * local API server, points kurir.server at it and hands this class to JUnitCore, which runs the
 * single test method. That method launches the splash screen with a launcher intent and follows
 * the intent it starts into the main activity. It waits until the category list has more than
 * three rows and the top image is loaded, then draws the window into a bitmap and saves it as PNG.
 * The process exit code reports whether the test passed.
 */
package net.brivolia.android.kurir;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiStandIn;
import stubserver.LegacyApi;

/**
 * Start command of the older version (not a test; see the README): starts the API stand-in, points the app at it
 * (kurir.server), launches SplashScreenActivity under Robolectric as the launcher would (KurirApp from the
 * manifest), lets it open the main screen, waits until the first category page is filled from the stand-in and
 * saves a screenshot (target/legacy-main-screen.png, or the path in the property legacy.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyStart {

    /**
     * This class does not extend LegacyTestBase, so the server and kurir.server must be set here
     * before the test runs.
     */
    public static void main(String[] args) throws Exception {
        ApiStandIn server = ApiStandIn.start(0);
        LegacyApi.register(server);
        System.setProperty("kurir.server", server.baseUrl());
        System.out.println("API stand-in at " + server.baseUrl());
        // JUnitCore runs the class with its own Robolectric runner and config annotations.
        Result result = new JUnitCore().run(LegacyStart.class);
        // JUnitCore.run with no listeners prints nothing, so failure traces are printed here.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // Exit code 1 marks any failure, after the server has been stopped.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void startAndShowTheMainScreen() throws Exception {
        // A launcher intent naming the splash class explicitly within the app's package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("net.brivolia.android.kurir", SplashScreenActivity.class.getName());
        SplashScreenActivity splash = LegacyTestBase.launch(SplashScreenActivity.class, launcher);
        Intent[] main = new Intent[1];
        // started pops the intent, so the assignment inside the condition keeps it on the first
        // non-null read.
        LegacyTestBase.waitFor("the main screen", () -> (main[0] = LegacyTestBase.started(splash)) != null);
        CategoryPagedFragmentActivity activity = LegacyTestBase.launch(CategoryPagedFragmentActivity.class, main[0]);
        // The views may not exist yet, hence the null checks before counting rows and testing the
        // top image's drawable.
        LegacyTestBase.waitFor("the first category page and its images", () -> {
            PullToRefreshListView page = (PullToRefreshListView) activity.findViewById(R.id.pull_to_refresh_listview);
            ImageView top = (ImageView) activity.findViewById(R.id.category_image_top);
            ListView list = page == null ? null : page.getRefreshableView();
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 3
                    && top != null && top.getDrawable() instanceof BitmapDrawable;
        });
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("legacy.screenshot", "target/legacy-main-screen.png"));
        // Parent folders are created so that a fresh output path works.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen of the older version: " + file.getAbsolutePath());
    }
}
