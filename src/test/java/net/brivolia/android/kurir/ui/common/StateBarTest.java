/*
 * Shows an error through a StateBar that Koin builds for a screen's content view, then checks the
 * Snackbar's text and action label and when its retry callback runs. The retry only counts after
 * the main looper is advanced, so the test checks the count both before and after that step.
 */
package net.brivolia.android.kurir.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import kotlin.Unit;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.ui.common.statebar.StateBar;
import net.brivolia.android.kurir.ui.common.statebar.StateBarProvider;

import org.junit.Test;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;

public class StateBarTest extends StandInTest {

    /**
     * A screen takes its state bar from Koin for its content view, as the comment screens do.
     */
    @Test
    public void showsAnErrorWhoseRetryCallsBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_webview);
        View content = activity.findViewById(R.id.webview);
        // Koin resolves the StateBar with the content view as its definition parameter, and the
        // lambda supplies those parameters when Koin asks for them.
        StateBar stateBar = KoinJavaComponent.get(StateBar.class, null,
                () -> DefinitionParametersKt.parametersOf(content));
        // A one-element array lets the lambda raise a counter while the captured variable stays
        // effectively final.
        int[] retries = {0};

        // The callback is a Kotlin function returning Unit, so from Java it must return
        // Unit.INSTANCE.
        stateBar.showError("", R.string.network_error, "", R.string.retry, () -> {
            retries[0]++;
            return Unit.INSTANCE;
        }, null);
        // Runs the work posted to the main thread so the Snackbar is queued before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The Snackbar is reached through StateBarProvider, which is why stateBar is cast.
        View bar = ((StateBarProvider) stateBar).getSnackbar().getView();
        TextView text = bar.findViewById(com.google.android.material.R.id.snackbar_text);
        TextView action = bar.findViewById(com.google.android.material.R.id.snackbar_action);
        assertTrue(((StateBarProvider) stateBar).getSnackbar().isShownOrQueued());
        assertEquals(activity.getString(R.string.network_error), text.getText().toString());
        assertEquals(activity.getString(R.string.retry), action.getText().toString());

        // The click alone does not run the retry: the count stays 0 until 300 ms of main-looper
        // time pass, then it is 1.
        action.performClick();
        assertEquals(0, retries[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, retries[0]);
    }
}
