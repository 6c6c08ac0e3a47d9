/*
 * Stand-in for Google Play services' GoogleCloudMessaging (GCM client), which the registry does not
 * serve. It replaces the two things the old app asks of it: a registration id for its sender ids, and
 * the type of a message the host delivers (com.google.android.c2dm.intent.RECEIVE). The registration
 * id is made on the device and kept in the app's preferences; no service is contacted.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String PREFS = "gcm-stand-in";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * One id per set of sender ids, the same on every call until the app's data is cleared.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        String key = "reg:" + String.join(",", senderIds);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = context.getPackageName() + ":" + UUID.randomUUID();
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    /**
     * The "message_type" extra of a delivered message; a plain data message has none and is of type
     * MESSAGE_TYPE_MESSAGE. Null for any other intent.
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
