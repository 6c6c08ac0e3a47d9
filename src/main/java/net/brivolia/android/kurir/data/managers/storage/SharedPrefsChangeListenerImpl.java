/*
 * Adapts Android's preference-change callback to onStoredValueChanged. The constructor builds one
 * lambda that forwards each changed key, and getListener returns that same instance so it can be
 * both registered and unregistered.
 */
package net.brivolia.android.kurir.data.managers.storage;

import android.content.SharedPreferences;

public abstract class SharedPrefsChangeListenerImpl implements SharedPrefsChangeListener {
    public SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public SharedPrefsChangeListenerImpl() {
        changeListener = (sharedPreferences, key) -> {
            dispatchStoredValueChanged(sharedPreferences, key);
        };
    }

    public final void dispatchStoredValueChanged(SharedPreferences sp, String key) {
        onStoredValueChanged(key);
    }

    @Override
    public SharedPreferences.OnSharedPreferenceChangeListener getListener() {
        return changeListener;
    }
}
