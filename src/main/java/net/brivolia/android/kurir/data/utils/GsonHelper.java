package net.brivolia.android.kurir.data.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.brivolia.android.kurir.data.network.adapters.BorderTypeAdapterFactory;

/**
 * The Gson of the network layer and of the stored preferences, set up as the one in appModule:
 * article colours and borders through BorderTypeAdapterFactory, dates as yyyy-MM-dd'T'HH:mm:ssZ.
 */
public final class GsonHelper {

    private static Gson gson;

    private GsonHelper() {
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new BorderTypeAdapterFactory())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
        }
        return gson;
    }
}
