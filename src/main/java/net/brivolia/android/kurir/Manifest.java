/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package net.brivolia.android.kurir;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.brivolia.android.kurir.permission.C2D_MESSAGE";
    }

}
