/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, which the Maven registry does not serve).
 * Only the members the app calls. Messages and exceptions are written to the log (tag FirebaseCrashlytics) and sent nowhere.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "Recorded exception", throwable);
    }
}
