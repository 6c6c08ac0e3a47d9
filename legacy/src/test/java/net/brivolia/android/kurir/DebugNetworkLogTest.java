/*
 * Checks the debug network log end to end. A real Volley request to an unknown API method on the
 * local server fails, DebugUtils writes that error to the log file, and DebugNetworkFragment then
 * shows, mails and clears that file. The one-element array carries the error out of the Volley
 * callback, and waitFor polls it while running the main looper.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import net.brivolia.android.kurir.debug.DebugNetworkFragment;
import net.brivolia.android.kurir.debug.DebugUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Job 9: the debug network log screen (a logged network error, send report, clear). */
public class DebugNetworkLogTest extends LegacyTestBase {

    @Test
    public void loggedNetworkErrorIsShownSentAndCleared() {
        // the device's networks carry their type names, as on a device (Robolectric leaves them out)
        ConnectivityManager networks = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each entry from getAllNetworkInfo gets a type name set by reflection. Wifi entries
        // become WIFI and all others MOBILE, so the log lists MOBILE.
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        VolleyError[] error = new VolleyError[1];
        // A GET with a null JSON body, and the error listener keeps the failure.
        Volley.newRequestQueue(app()).add(new JsonObjectRequest(Request.Method.GET, server.baseUrl() + "/api/mobile/app_no_such_method",
                (JSONObject) null, response -> { }, e -> error[0] = e));
        waitFor("the failed request", () -> error[0] != null);
        // The error is logged before the screen is shown, so the screen finds a filled log.
        DebugUtils.logErrorToFile(error[0]);

        DebugNetworkFragment screen = host(new DebugNetworkFragment(), new android.os.Bundle());
        String log = CategoryPagesTest.text(screen.getView(), R.id.tv_log_text);
        // The log text doubles as the failure message, so a mismatch prints it.
        assertTrue(log, log.contains("Available network connections:  MOBILE") && log.contains("STATUS CODE: 404"));
        assertTrue(log, log.contains("Unknown method app_no_such_method"));

        screen.getView().findViewById(R.id.btn_send_report).performClick();
        Intent mail = started(screen.getActivity()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + DebugUtils.getNetworkLogFile().getAbsolutePath()), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.getView().findViewById(R.id.btn_clear_logs).performClick();
        // Clearing deletes the file, and the text view falls back to the fixed empty message.
        assertEquals("THERE IS NO DEBUG LOGS SO FAR", CategoryPagesTest.text(screen.getView(), R.id.tv_log_text));
        assertFalse(DebugUtils.getNetworkLogFile().exists());
    }
}
