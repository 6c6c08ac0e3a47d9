package net.brivolia.android.kurir.data.managers.storage;

import android.content.SharedPreferences;

public interface SharedPrefsChangeListener {
    /**
     * Returns the listener instance to register with SharedPreferences.
     */
    SharedPreferences.OnSharedPreferenceChangeListener getListener();

    /**
     * Executed by the registered <code>OnSharedPreferenceChangeListener</code> this method is responsible for notifying
     * registered listeners about the change and the key.
     *
     * @param key
     */
    void onStoredValueChanged(String key);
}
