/*
 * Keeps this device's GCM registration current and tells the app server about it.
 * registerToGCMIfNeeded checks three pieces of stored state: the registration id, the
 * registered-on-server flag and the last sync time. If any of them calls for it, the method starts
 * GCMRegisterAsyncTask. That task gets an id from GCM if needed, retrying on IOException, stores
 * the id with the app version code, and then sends it to the server through ServiceApi. The server
 * callbacks update the same SharedPrefUtils flags and timestamp that the next check reads.
 */
package net.brivolia.android.kurir.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import net.brivolia.android.kurir.KurirApp;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.AndroidUtils;
import net.brivolia.android.kurir.utils.SharedPrefUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONObject;

import timber.log.Timber;

public class GCMUtils {

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Number of whole days after a successful server sync before the registration is sent again.
     */
    private static final int GCM_SYNC_PERIOD = 3;
    private static final int GCM_REGISTRATION_MAX_NUM_RETRIES = 5;
    // Fixed wait time between registration attempts, in milliseconds
    private static final int GCM_REGISTRATION_RETRY_WAIT_TIME = 2000;
    public static final int SERVER_REGISTRATION_MAX_RETRIES = 5;

    /**
     * Registration runs if no valid id is stored, the server has not confirmed the id, or the sync
     * period has passed. So even a valid id is re-sent to the server every few days.
     */
    public static void registerToGCMIfNeeded(Context context) {
        String regId = getRegistrationId(context);
        boolean isRegisteredOnServer = SharedPrefUtils.isRegisteredOnServer();

        if (regId.isEmpty() || !isRegisteredOnServer || shouldSync())
            registerInBackground();
    }

    /**
     * Returns "" both when nothing is stored and when the id was saved under a different app
     * version code. After an app update this forces a fresh GCM registration in the background
     * task.
     */
    public static String getRegistrationId(Context context) {
        String registrationId = SharedPrefUtils.getGCMRegistrationId();
        if (registrationId.isEmpty()) {
            Timber.d("Registration not found.");
            return "";
        }
        int registeredVersion = SharedPrefUtils.getAppRegistrationVersionCode();
        int currentVersion = AndroidUtils.getAppVersionCode(context);

        if (registeredVersion != currentVersion) {
            Timber.d("App version changed.");
            return "";
        }
        return registrationId;
    }

    private static void registerInBackground() {
        GCMRegisterAsyncTask gcmRegisterAsyncTask = new GCMRegisterAsyncTask();
        gcmRegisterAsyncTask.execute();
    }

    /**
     * The stored timestamp 0 means never synced, so the method returns true. Otherwise it counts
     * whole days, for example synced 2 days ago gives diff 2 < 3, so false, and 3 days ago gives
     * true.
     */
    private static boolean shouldSync() {
        boolean shouldSync = true;
        DateTime now = new DateTime(System.currentTimeMillis());
        // stored in seconds
        long lastSync = SharedPrefUtils.getGCMLastSyncTimestamp();

        if (lastSync != 0) {
            // The timestamp is kept in seconds, so it is multiplied by 1000 to build a millisecond
            // DateTime.
            DateTime lastSyncDate = new DateTime(lastSync * 1000);
            int diff = Days.daysBetween(lastSyncDate, now).getDays();
            if (diff < GCM_SYNC_PERIOD) {
                shouldSync = false;
            }
        }
        return shouldSync;
    }

    private static class GCMRegisterAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Context context = KurirApp.getAppContext();
            // If a still-valid id is already stored, the loop is skipped and only the server
            // registration below runs.
            String regid = getRegistrationId(context);
            boolean doRegistrationRetry = true;
            // The count starts at 1 and stopping happens at >= 5, so at most four register calls
            // are made. The fourth failure raises the count to 5 and ends the loop, but the thread
            // still sleeps once more afterwards.
            int registrationRetriesCount = 1;
            // currentWaitTime is never changed, so every retry waits the same 2000 ms.
            int currentWaitTime = GCM_REGISTRATION_RETRY_WAIT_TIME;

            while (doRegistrationRetry && regid.isEmpty()) {
                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    regid = gcm.register(SENDER_ID);
                    doRegistrationRetry = false;
                    Timber.d("Registered with regId: " + regid);
                    SharedPrefUtils.setGCMRegistrationId(regid);
                    // The version code is saved next to the id so that getRegistrationId accepts
                    // this id until the app version changes.
                    SharedPrefUtils.setAppRegistrationVersion(AndroidUtils.getAppVersionCode(context));
                } catch (IOException ex) {
                    Timber.d("Error " + ex.getMessage());
                    registrationRetriesCount++;
                    if (registrationRetriesCount >= GCM_REGISTRATION_MAX_NUM_RETRIES) {
                        Timber.d("Max registration retry count reached");
                        // stop further retries
                        doRegistrationRetry = false;
                    }
                    try {
                        Timber.d("Sleeping for " + currentWaitTime);
                        Thread.sleep(currentWaitTime);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            if (!regid.isEmpty()) {
                ServiceApi.sendGCMRequest("register", regid, new ServiceResponseListener() {
                    @Override
                    public void onResponse(JSONObject gcmResponse) {
                        Timber.d("GCM register on server successful");
                        SharedPrefUtils.setIsRegisteredOnServer(true);
                        // The sync time is stored in seconds, the unit shouldSync expects, and
                        // only on server success. After a failure the next registerToGCMIfNeeded
                        // call retries, because the flag is false.
                        SharedPrefUtils.setGCMLastSyncTimestamp(System.currentTimeMillis() / 1000);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Timber.d("GCM register on server failed");
                        SharedPrefUtils.setIsRegisteredOnServer(false);
                    }
                });
            } else {
                Timber.e("There is no GCM registration id");
                SharedPrefUtils.setIsRegisteredOnServer(false);
            }

            return null;
        }
    }
}
