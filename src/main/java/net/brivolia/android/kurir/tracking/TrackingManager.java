/*
 * Holds one Google Analytics tracker for the app and sends screen-view hits through it.
 * getInstance creates the single instance lazily. init must run once with a Context before
 * trackScreen, because until then mTracker is null and trackScreen throws a NullPointerException.
 */
package net.brivolia.android.kurir.tracking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TrackingManager {

    private static final String TAG = "TrackingManager";

    private static final String GOOGLE_ANALYTICS_KEY = "UA-XXXXXXXX-X";
    /**
     * Passed to setLocalDispatchPeriod, which the Analytics library reads in seconds, so queued
     * hits are sent about every 10 seconds.
     */
    private static final int GOOGLE_ANALYTICS_DISPATCH_PERIOD = 10;

    private Tracker mTracker;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TrackingManager uniqueInstance = null;

    public static TrackingManager getInstance() {
        if(uniqueInstance == null) {
            synchronized (TrackingManager.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new TrackingManager();
                }
            }
        }
        return uniqueInstance;
    }

    // Empty constructor
    private TrackingManager() {
    }

    public void init(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        analytics.setLocalDispatchPeriod(GOOGLE_ANALYTICS_DISPATCH_PERIOD);

        mTracker = analytics.newTracker(GOOGLE_ANALYTICS_KEY);
    }

    /**
     * Add screen visit in analytics
     * @param screenName String name
     */
    public void trackScreen(String screenName) {
        Log.d(TAG, "trackScreen - " + screenName);

        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public Tracker getTracker() {
        return this.mTracker;
    }
}
