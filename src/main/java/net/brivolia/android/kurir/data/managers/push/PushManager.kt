/*
 * Push state contract: the message being handled, a from-push flag, the saved token, and push and
 * vibration settings stored under the preference keys below.
 */
package net.brivolia.android.kurir.data.managers.push

import net.brivolia.android.kurir.data.models.PushMessage

interface PushManager {

    var push: PushMessage?

    var savedToken: String

    var isHomeFromPush: Boolean

    var isPushEnabled: Boolean

    val isVibrationEnabled: Boolean

    fun clearToken()

    companion object {
        const val PUSH_TOKEN = "sent_token_to_server"
        const val PUSH_ENABLED = "pref_push_enabled"
        const val PUSH_VIBRATIONS_ENABLED = "pref_vibration_enabled"
    }
}
