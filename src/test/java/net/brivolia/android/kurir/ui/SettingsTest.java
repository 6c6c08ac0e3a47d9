/*
 * Checks SettingsFragment's preferences against PushManager and VideoRepository. Turning the push
 * checkbox on registers a token with the server and enables the vibration box; turning it off
 * removes that token and clears the push flag. Each change is over once the push box is enabled
 * again, so the test waits for that. updatePushPrefs is called directly to check how vibration
 * follows push. The three autoplay boxes are clicked to check how they clear and set each other
 * and the autoPlay value that VideoRepository reports.
 */
package net.brivolia.android.kurir.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.CheckBoxPreference;

import java.util.function.BooleanSupplier;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.push.PushManager;
import net.brivolia.android.kurir.data.managers.video.VideoRepository;
import net.brivolia.android.kurir.ui.settings.SettingsActivity;
import net.brivolia.android.kurir.ui.settings.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends StandInTest {

    @Test
    public void pushSwitchRegistersAndUnregistersTheToken() {
        PushManager pushManager = get(PushManager.class);
        // Push is switched off before the activity is built, so the fragment reads it as off when
        // it binds its preferences.
        pushManager.setPushEnabled(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        CheckBoxPreference push = fragment.findPreference("pref_push_enabled");
        CheckBoxPreference vibration = fragment.findPreference("pref_vibration_enabled");
        assertFalse(push.isChecked());
        assertFalse(vibration.isEnabled());

        push.performClick();
        idleUntil(() -> push.isEnabled());
        // The token is read only after the change has finished, since it is saved during
        // registration; the same value must later be gone from the server.
        String token = pushManager.getSavedToken();
        assertTrue(standIn.pushTokens().contains(token));
        assertTrue(push.isChecked());
        assertTrue(vibration.isEnabled());

        push.performClick();
        idleUntil(() -> push.isEnabled());
        // Turning push off removes that exact token from the server and clears PushManager's flag,
        // not only the checkbox.
        assertFalse(standIn.pushTokens().contains(token));
        assertFalse(pushManager.isPushEnabled());
        assertFalse(push.isChecked());
    }

    @Test
    public void vibrationAndAutoplayFollowTheirRules() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        CheckBoxPreference vibration = fragment.findPreference("pref_vibration_enabled");

        // Right after registering, vibration shows on even when it was off; vibration is open only with push on.
        fragment.updatePushPrefs(true, false, true);
        assertTrue(vibration.isChecked() && vibration.isEnabled());
        fragment.updatePushPrefs(true, false, false);
        assertFalse(vibration.isChecked());
        fragment.updatePushPrefs(false, true, false);
        assertFalse(vibration.isEnabled());

        CheckBoxPreference wifi = fragment.findPreference("pref_video_autoplay_wifi");
        CheckBoxPreference cellular = fragment.findPreference("pref_video_autoplay_cellular");
        CheckBoxPreference off = fragment.findPreference("pref_video_autoplay_off");
        VideoRepository videoRepository = get(VideoRepository.class);
        // Autoplay starts on: off is unchecked and videoConfig, read through await, reports
        // autoPlay true.
        assertFalse(off.isChecked());
        assertTrue(await(videoRepository.videoConfig()).getAutoPlay());

        // Checking off unchecks both network boxes and makes videoConfig report autoPlay false.
        off.performClick();
        assertFalse(wifi.isChecked() || cellular.isChecked());
        assertFalse(await(videoRepository.videoConfig()).getAutoPlay());

        // Any network turned on again clears "off"; "off" cleared turns both on.
        wifi.performClick();
        assertFalse(off.isChecked());
        // Traced: wifi on clears off while cellular stays unchecked; checking off unchecks wifi;
        // unchecking off then turns both networks on, not back to wifi only.
        off.performClick();
        off.performClick();
        assertTrue(wifi.isChecked() && cellular.isChecked());
        assertTrue(await(videoRepository.videoConfig()).getAutoPlay());
    }

    /**
     * Polls the main looper every 5 ms for up to ten seconds and then asserts, so a change that
     * never finishes fails here.
     */
    private static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }
}
