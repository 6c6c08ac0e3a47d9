/*
 * Holds the push message and the from-push flag in memory only, so both reset whenever this object
 * is recreated. Token and settings go straight to PreferenceManager on every read and write, under
 * the keys from PushManager.
 */
package net.brivolia.android.kurir.data.managers.push

import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager
import net.brivolia.android.kurir.data.managers.push.PushManager.Companion.PUSH_ENABLED
import net.brivolia.android.kurir.data.managers.push.PushManager.Companion.PUSH_TOKEN
import net.brivolia.android.kurir.data.managers.push.PushManager.Companion.PUSH_VIBRATIONS_ENABLED
import net.brivolia.android.kurir.data.models.PushMessage

class PushManagerImpl(private val preferenceManager: PreferenceManager) : PushManager {

    override var push: PushMessage? = null

    override var isHomeFromPush = false

    override var savedToken: String
        get() = preferenceManager.getString(PUSH_TOKEN, "")
        set(value) {
            preferenceManager.saveString(PUSH_TOKEN, value)
        }

    /**
     * With no saved value, push counts as enabled, and vibration below does too.
     */
    override var isPushEnabled: Boolean
        get() = preferenceManager.getBoolean(PUSH_ENABLED, true)
        set(value) {
            preferenceManager.saveBoolean(PUSH_ENABLED, value)
        }

    override val isVibrationEnabled
        get() = preferenceManager.getBoolean(PUSH_VIBRATIONS_ENABLED, true)

    override fun clearToken() {
        preferenceManager.removeObject(PUSH_TOKEN)
    }
}
