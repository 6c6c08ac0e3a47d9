/*
 * Reads the installed app's own package information through PackageManager.
 */
package net.brivolia.android.kurir.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AndroidUtils {

    private AndroidUtils() {
    }

    /**
     * The versionCode of the installed app.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the app's own package that fails is rethrown unchecked, so callers need
            // no catch.
            throw new IllegalStateException("Own package not found: " + context.getPackageName(), e);
        }
    }
}
