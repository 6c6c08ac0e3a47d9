/*
 * Reports the active network kind; implementations must not return null.
 */
package net.brivolia.android.kurir.data.managers.network;

import org.jetbrains.annotations.NotNull;

public interface NetworkTypeManager {
    @NotNull
    NetworkType getActiveNetworkType();

    enum NetworkType {
        WIFI,
        MOBILE,
        UNKNOWN;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static final NetworkType[] all() {
            return new NetworkType[]{WIFI, MOBILE, UNKNOWN};
        }
    }
}
