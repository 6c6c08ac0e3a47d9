/*
 * Starts WebviewActivity with the URL of the breaking news that BreakingNewsManager returns. It
 * checks that the WebView loaded that URL, that the toolbar shows its logo rather than a title,
 * and that the home menu item finishes the activity.
 */
package net.brivolia.android.kurir.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager;
import net.brivolia.android.kurir.data.models.BreakingNews;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebviewActivityTest extends StandInTest {

    /**
     * The navigator opens a breaking news' link in the in-app web view when no browser takes it.
     */
    @Test
    public void opensTheGivenPageUnderItsToolbar() {
        // await blocks until the manager answers, and the news comes from standIn, so its URL
        // starts with standIn's base URL.
        BreakingNews news = await(get(BreakingNewsManager.class).getLastBreakingNews());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebviewActivity.class);
        intent.putExtra(WebviewActivity.EXTRA_URL, news.url);

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        assertTrue(news.url.startsWith(standIn.baseUrl()));
        // Robolectric's WebView shadow records the last URL loaded instead of rendering it.
        assertEquals(news.url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(activity.toolbar, activity.findViewById(net.brivolia.android.kurir.R.id.toolbar));
        assertEquals(View.VISIBLE, activity.toolbarLogo.getVisibility());
        assertEquals(View.GONE, activity.toolbarTitle.getVisibility());

        // android.R.id.home is the toolbar's up item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
