/*
 * Reads and writes push-registration state, the push on/off setting, two notification id lists, a
 * stored push payload and a sync timestamp in one private SharedPreferences file named after the
 * package. The file is reached through the application context from KurirApp. Lists and the
 * payload are stored as JSON strings through one shared Gson instance. Most setters write with
 * commit, which blocks until the value is stored, while the two id-list setters use apply, which
 * writes in the background.
 */
package net.brivolia.android.kurir.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.KurirApp;
import net.brivolia.android.kurir.gcm.GCMPayload;

import timber.log.Timber;

public class SharedPrefUtils {

	private static final String KEY_GCM_REG_ID = "gcm_registration_id";
	private static final String KEY_APP_REGISTRATION_VERSION = "app_version_code";
	private static final String KEY_IS_REGISTERED_ON_SERVER = "gcm_is_registered_on_server";
	private static final String KEY_GCM_PAYLOAD = "gcm-payload";
	private static final String KEY_GCM_LAST_SYNC_TIMESTAMP = "gcm-sync-timestamp";

	private static final Gson GSON = new Gson();
	private static final Type intListType = new TypeToken<List<Integer>>() {}.getType();

	public static int getAppRegistrationVersionCode() {
		// Integer.MIN_VALUE is returned when nothing was stored, and no stored code can be smaller
		// than it.
		return getSharedPreferences().getInt(KEY_APP_REGISTRATION_VERSION, Integer.MIN_VALUE);
	}

	public static void setAppRegistrationVersion(int versionCode) {
		getSharedPreferences().edit().putInt(KEY_APP_REGISTRATION_VERSION, versionCode).commit();
	}

	public static String getGCMRegistrationId() {
		// Returns an empty string, not null, when no id has been stored.
		return getSharedPreferences().getString(KEY_GCM_REG_ID, "");
	}

	public static void setGCMRegistrationId(String regId) {
		getSharedPreferences().edit().putString(KEY_GCM_REG_ID, regId).commit();
	}

	public static boolean isRegisteredOnServer() {
		return getSharedPreferences().getBoolean(KEY_IS_REGISTERED_ON_SERVER, false);
	}

	public static void setIsRegisteredOnServer(boolean registered) {
		getSharedPreferences().edit().putBoolean(KEY_IS_REGISTERED_ON_SERVER, registered).commit();
	}

	private static final String KEY_GCM_NOTIFICATIONS_ACTIVATED = "preferencesIsPushEnabled";

	public static void setPushNotificationsEnabled(boolean enabled) {
		Timber.d("Push notifications enabled: "+enabled);
		getSharedPreferences().edit().putBoolean(KEY_GCM_NOTIFICATIONS_ACTIVATED, enabled).commit();
	}

	public static boolean arePushNotificationsEnabled() {
		// Defaults to true, so push stays enabled until setPushNotificationsEnabled(false) is
		// stored.
		return getSharedPreferences().getBoolean(KEY_GCM_NOTIFICATIONS_ACTIVATED, true);
	}

	private static final String KEY_GCM_NOTIFICATION_ID_ORDER = "preferencesIdOrder";
	public static void setNotificationIdOrder(List<Integer> notificationIdOrder) {
		getSharedPreferences().edit().putString(KEY_GCM_NOTIFICATION_ID_ORDER, GSON.toJson(notificationIdOrder)).apply();
	}

	public static List<Integer> getNotificationIdOrder() {
		// Falls back to the same default as the free-id list, so before any write both lists read
		// as [1, 2, 3, 4].
		return GSON.fromJson(getSharedPreferences().getString(KEY_GCM_NOTIFICATION_ID_ORDER, getDefaultFreeIds()), intListType);
	}

	private static final String KEY_GCM_NOTIFICATION_FREE_IDS = "preferencesIdAvailable";
	public static void setFreePushNotificationIds(List<Integer> freeIds) {
		getSharedPreferences().edit().putString(KEY_GCM_NOTIFICATION_FREE_IDS, GSON.toJson(freeIds)).apply();
	}

	public static List<Integer> getFreePushNotificationIds() {
		return GSON.fromJson(getSharedPreferences().getString(KEY_GCM_NOTIFICATION_FREE_IDS, getDefaultFreeIds()), intListType);
	}

	private static String getDefaultFreeIds() {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(1);
		ids.add(2);
		ids.add(3);
		ids.add(4);

		// Produces the JSON text [1,2,3,4], which the id-list getters parse when their key is
		// absent.
		return GSON.toJson(ids, intListType);
	}

	public static void setGCMPayload(GCMPayload gcmPayload) {
		// Gson writes a null payload as the text "null", so the key still exists and getGcmPayload
		// then returns null.
		getSharedPreferences().edit().putString(KEY_GCM_PAYLOAD, GSON.toJson(gcmPayload)).commit();
	}

	public static GCMPayload getGcmPayload() {
		// With no stored payload, "{}" makes Gson return a GCMPayload with every field at its
		// default, not null; hasGCMPayload tells this case apart.
		return GSON.fromJson(getSharedPreferences().getString(KEY_GCM_PAYLOAD, "{}"), GCMPayload.class);
	}

	public static void clearGcmPayload () {
		getSharedPreferences().edit().remove(KEY_GCM_PAYLOAD).commit();
	}

	public static boolean hasGCMPayload() {
		// True from setGCMPayload until clearGcmPayload removes the key.
		return getSharedPreferences().contains(KEY_GCM_PAYLOAD);
	}

	public static void setGCMLastSyncTimestamp(long timestamp) {
		getSharedPreferences().edit().putLong(KEY_GCM_LAST_SYNC_TIMESTAMP, timestamp).commit();
	}

	public static long getGCMLastSyncTimestamp() {
		// Returns 0 when no sync time has been stored.
		return getSharedPreferences().getLong(KEY_GCM_LAST_SYNC_TIMESTAMP, 0);
	}

	private static SharedPreferences getSharedPreferences() {
		Context context = KurirApp.getAppContext();
		// Looked up on every call rather than held in a field; the file name is the package name
		// and MODE_PRIVATE limits it to this app.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);		
	}

}
