/*
 * Opens PageActivity with the action extra impressum. It checks that the activity asks the server
 * for custom_page with page=impressum, loads the returned HTML into its WebView and titles its
 * toolbar with the nav_impressum string.
 */
package net.brivolia.android.kurir.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.ui.page.PageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class PageTest extends StandInTest {

    @Test
    public void impressumShowsTheServersPage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PageActivity.class)
                .putExtra(PageActivity.ACTION, "impressum");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();

        ShadowWebView webView = shadowOf((WebView) activity.findViewById(net.brivolia.android.kurir.R.id.webview));
        // The page arrives asynchronously, so the main looper is drained every 5 ms until the
        // WebView has had loadDataWithBaseURL called, for at most ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (webView.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
        assertEquals(activity.getString(net.brivolia.android.kurir.R.string.nav_impressum), activity.toolbarTitle.getText().toString());
        assertContains(queries("custom_page").get(0), "page=impressum");
        assertContains(webView.getLastLoadDataWithBaseURL().data, "<h2>Impresum</h2>");
    }
}
