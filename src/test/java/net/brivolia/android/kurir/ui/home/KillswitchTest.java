/*
 * Before the tests run, copies the server's data directory, adds a hard kill_switch object to the
 * copy's setup.json and restarts standIn on that copy. It then points the app's ServerSetting
 * property at the new base URL. The test launches home, polls for the shown AlertDialog and checks
 * its message, its single button and that it cannot be cancelled. It also checks that the button
 * starts ACTION_VIEW with the switch's action link. The data property is cleared after the class.
 */
package net.brivolia.android.kurir.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.brivolia.android.kurir.Launcher;
import net.brivolia.android.kurir.data.network.ServerSetting;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiStandIn;

/** A setup that carries a hard kill switch blocks home with a dialog that only opens the switch's link. */
public class KillswitchTest extends HomeTest {

    /**
     * System property naming the server's data directory; it is read here with a default and set
     * to the copy before the restart.
     */
    private static final String DATA = "stubserver.data";

    /** The stand-in again, on a copy of its data set whose setup carries a hard kill switch. */
    @BeforeClass
    public static void serveHardKillswitch() throws Exception {
        // The default path is relative, so it resolves against the working directory of the test
        // run.
        Path source = Path.of(System.getProperty(DATA, "../stubs/server/data"));
        Path copy = Files.createTempDirectory("killswitch-data");
        // Files.list returns a stream that must be closed, hence the try-with-resources; the
        // method-reference cast to Iterable lets a for-each loop walk it.
        try (var files = Files.list(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(file.getFileName()));
            }
        }
        // setup.json is edited in place in the copy, so the source data set stays unchanged.
        Path setupFile = copy.resolve("setup.json");
        JsonObject setup = JsonParser.parseString(Files.readString(setupFile)).getAsJsonObject();
        JsonObject killswitch = new JsonObject();
        killswitch.addProperty("id", 7);
        killswitch.addProperty("type", "hard");
        killswitch.addProperty("title", "Nova verzija");
        killswitch.addProperty("message", "Ova verzija više ne radi.");
        killswitch.addProperty("action", "market://details?id=net.brivolia.android.kurir");
        killswitch.addProperty("action_button", "Ažuriraj");
        // add replaces any kill_switch the setup already carried.
        setup.add("kill_switch", killswitch);
        Files.writeString(setupFile, setup.toString(), StandardCharsets.UTF_8);

        // The property is set between stop and start, so the new server is started after DATA
        // names the copy.
        standIn.stop();
        System.setProperty(DATA, copy.toString());
        standIn = ApiStandIn.start(0);
        // The restarted server's base URL is published under ServerSetting.PROPERTY.
        System.setProperty(ServerSetting.PROPERTY, standIn.baseUrl());
    }

    /**
     * Clears the property set above so it does not carry into later test classes.
     */
    @AfterClass
    public static void clearData() {
        System.clearProperty(DATA);
    }

    @Test
    public void hardKillswitchBlocksWithItsDialog() {
        HomeActivity home = launchHome();

        AlertDialog[] found = new AlertDialog[1];
        // The array slot lets the lambda keep the dialog it found, and the poll gives up after 10
        // s.
        assertTrue(Launcher.idleUntil(() -> (found[0] = killswitchDialog()) != null, 10_000));
        AlertDialog dialog = found[0];
        assertEquals("Ova verzija više ne radi.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Ažuriraj", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A negative button that is not visible leaves the dialog with one action.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);

        // Back does not close it: only its button acts, and it opens the switch's link.
        assertFalse(shadowOf(dialog).isCancelable());
        // Calls the dialog's own back handling; since it is not cancelable it stays showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=net.brivolia.android.kurir", opened.getDataString());
    }

    /**
     * Returns the first showing AlertDialog among those Robolectric recorded, or null; other
     * dialog types are skipped.
     */
    private static AlertDialog killswitchDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
