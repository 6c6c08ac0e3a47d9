/*
 * Stand-in for Fabric (io.fabric.sdk.android), which the registry does not serve: Fabric.with starts
 * the kits it is given (here Crashlytics) once per process.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Crashlytics... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Crashlytics kit : kits) {
                kit.start(context.getApplicationContext());
            }
        }
        return singleton;
    }
}
