/*
 * Wraps an Android SharedPreferences store with typed getters and setters, plus a JSON layer for
 * arbitrary objects. Primitive and string reads pass straight through with the caller's default.
 * Objects are written as Gson JSON strings under a key and parsed back with either a Class or a
 * reflective Type. Every write opens a fresh editor and finishes with apply(), which updates the
 * in-memory values at once and persists them asynchronously. Listener registration is forwarded to
 * the same store, so a registered listener hears about writes made through this class.
 */
package net.brivolia.android.kurir.data.managers.preferences;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import net.brivolia.android.kurir.data.utils.GsonHelper;

import timber.log.Timber;

public class PreferenceManagerImpl implements PreferenceManager {

    public SharedPreferences preferences;

    public Gson gson;

    /**
     * Constructor
     *
     * @param prefs SharedPreferences instance
     */
    public PreferenceManagerImpl(SharedPreferences prefs) {
        this.preferences = prefs;

        // The Gson instance comes from the shared helper, so getObject parses with the same
        // configuration that saveObject used to write.
        this.gson = GsonHelper.getGson();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key) {
        // Delegates with a null default, so a missing key returns null.
        return getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public <T> T getObject(String key, Class<T> objectClass) {
        // A missing key returns null before any parsing. A stored string that Gson cannot turn
        // into the class is logged and also returns null, so callers cannot tell absence from
        // unreadable data.
        String objectString = preferences.getString(key, null);

        if (objectString == null) {
            return null;
        }

        try {
            return gson.fromJson(objectString, objectClass);
        } catch (Exception e) {
            Timber.e(e, "getObject:");
        }

        return null;
    }

    @Override
    public <T> T getObject(String key, Type objectType) {
        String objectString = preferences.getString(key, null);

        if (objectString == null) {
            return null;
        }

        try {
            return gson.fromJson(objectString, objectType);
        } catch (Exception e) {
            Timber.e(e, "getObject:");
        }

        return null;
    }

    @Override
    public void saveBoolean(String key, boolean booleanValue) {
        preferences.edit().putBoolean(key, booleanValue).apply();
    }

    @Override
    public void saveInt(String key, int intValue) {
        preferences.edit().putInt(key, intValue).apply();
    }

    @Override
    public void saveLong(String key, long longValue) {
        preferences.edit().putLong(key, longValue).apply();
    }

    @Override
    public void removeObject(String key) {
        // Removes the key whatever kind of value it holds, not only objects written by saveObject.
        preferences.edit().remove(key).apply();
    }

    @Override
    public void saveObject(String key, Object object) {
        // Gson writes a null object as the text "null", which getObject later parses back to null.
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    @Override
    public void saveString(String key, String stringValue) {
        preferences.edit().putString(key, stringValue).apply();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds registered listeners weakly, so the caller must keep its own
        // reference or the callback may stop arriving.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
