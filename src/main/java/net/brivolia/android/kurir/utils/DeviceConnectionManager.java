/*
 * Keeps a single ScreenManager, created from the first Activity passed to getInstance, along with
 * that Activity and its ConnectivityManager. Later calls ignore their argument and return the same
 * object.
 */
package net.brivolia.android.kurir.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

public class DeviceConnectionManager {

    private static ScreenManager instance = null;
    private static Activity mActivity;
    private static ConnectivityManager connManager;

    public static ScreenManager getInstance(Activity argActivity) {

        if (instance == null) {
            instance = new ScreenManager(argActivity);
            mActivity = argActivity;
            connManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return instance;
    }
}
