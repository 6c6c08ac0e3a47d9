/*
 * Typed getters with fallbacks and matching savers over one key/value store. Objects are read by
 * class or by reflective Type, which also covers generic types, and change listeners use the
 * SharedPreferences callback type.
 */
package net.brivolia.android.kurir.data.managers.preferences;

import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 * Key/value storage of the app: primitives as they are, objects as JSON.
 */
public interface PreferenceManager {

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key);

    String getString(String key, String defaultValue);

    <T> T getObject(String key, Class<T> objectClass);

    <T> T getObject(String key, Type objectType);

    void saveBoolean(String key, boolean booleanValue);

    void saveInt(String key, int intValue);

    void saveLong(String key, long longValue);

    /**
     * Takes only the key, so it removes a value whatever its type.
     */
    void removeObject(String key);

    void saveObject(String key, Object object);

    void saveString(String key, String stringValue);

    /**
     * A listener is registered here and later removed by passing the same instance to the
     * unregister call.
     */
    void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);
}
