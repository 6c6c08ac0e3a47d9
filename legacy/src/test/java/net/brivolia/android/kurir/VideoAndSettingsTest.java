/*
 * Tests the two video screens and the settings screen under Robolectric. Each screen is launched
 * through its own getIntent factory, or through a menu. What it did is then read back from
 * shadows: the VideoView's URI, the WebView's last URL and headers, and the toggle's background
 * resource. The push setting is checked through SharedPrefUtils on both clicks of the toggle.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import net.brivolia.android.kurir.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowProgressDialog;

/** Job 6: the video players (stream and web video) and the settings (push on/off). */
public class VideoAndSettingsTest extends LegacyTestBase {

    @Test
    public void streamPlayerPlaysTheUrlItIsGiven() {
        String url = server.baseUrl() + "/video/stream-1003.mp4";
        // Builds the launch intent through the activity's own factory, so the extra key is the one
        // the activity reads.
        VideoPlayerFragmentActivity player = launch(VideoPlayerFragmentActivity.class, VideoPlayerFragmentActivity.getIntent(app(), url));
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        // A progress dialog is already showing right after the launch.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webVideoPageIsLoadedWithTheAppsHeader() {
        String url = server.baseUrl() + "/video/1003";
        WebViewVideoActivity web = launch(WebViewVideoActivity.class, WebViewVideoActivity.getIntent(app(), url));
        WebView view = (WebView) web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The page is loaded with an "X-App-Identifier" header carrying the app's package-style
        // identifier, not as a bare URL.
        assertEquals("net.brivolia.kurir.android", shadowOf(view).getLastAdditionalHttpHeaders().get("X-App-Identifier"));
    }

    @Test
    public void settingsTurnPushNotificationsOffAndOn() {
        SettingsFragmentActivity settings = launch(SettingsFragmentActivity.class, new android.content.Intent());
        ToggleButton push = (ToggleButton) settings.findViewById(R.id.settings_push_switch);
        // Fresh preferences start with push turned on.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(SharedPrefUtils.arePushNotificationsEnabled());
        // Besides the stored flag, the toggle's background changes to the "off" drawable.
        assertEquals(R.drawable.push_notif_off, shadowOf(push.getBackground()).getCreatedFromResId());
        push.performClick();
        assertTrue(SharedPrefUtils.arePushNotificationsEnabled());
    }

    @Test
    public void settingsOpenFromTheMenuOfAnotherScreen() {
        SearchFragmentActivity search = launch(SearchFragmentActivity.class, new android.content.Intent());
        // The settings screen opens from the menu of an unrelated screen, here the search screen.
        shadowOf(search).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsFragmentActivity.class.getName(), started(search).getComponent().getClassName());
    }
}
