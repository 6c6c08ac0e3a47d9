/*
 * Turns an incoming push payload, given as an Android Bundle, a string map or a JSON string, into
 * a PushMessage, or returns null when it cannot be used. The Bundle and map forms accept only the
 * three breaking actions, compared case-insensitively, and copy six string fields, using empty
 * strings for missing keys. The JSON form hands the whole string to Gson without checking the
 * action.
 */
package net.brivolia.android.kurir.data.push.domain

import android.os.Bundle
import com.google.gson.Gson
import net.brivolia.android.kurir.data.models.PushMessage
import timber.log.Timber

class MapPushMessage(private val gson: Gson) {
    /**
     * Lowercasing lets "Breaking_TV" match, while a missing action yields null and falls into the
     * else branch.
     */
    operator fun invoke(extras: Bundle): PushMessage? =
        when (extras.getString("action")?.lowercase()) {
            "breaking_news", "breaking_home", "breaking_tv" -> fromBundle(extras)
            else -> {
                // Both branches return null, and the key check only picks which message is logged.
                if (extras.containsKey("action")) {
                    Timber.e("NOT ZALRARIX")
                } else {
                    Timber.e("Intent has no push bundle")
                }
                null
            }
        }

    private fun fromBundle(bundle: Bundle): PushMessage? =
        try {
            PushMessage().apply {
                // The stored action keeps its original case, for example "Breaking_TV", not the
                // lowercased form used for matching.
                action = bundle.getString("action") ?: ""
                message_id = bundle.getString("message_id") ?: ""
                title = bundle.getString("title") ?: ""
                message = bundle.getString("message") ?: ""
                image = bundle.getString("image") ?: ""
                url = bundle.getString("url") ?: ""
            }
        } catch (e: Exception) {
            Timber.e(e, "Error handling exception")
            null
        }

    operator fun invoke(data: Map<String, String>): PushMessage? =
        when (data["action"]?.lowercase()) {
            "breaking_news", "breaking_home", "breaking_tv" -> fromMap(data)
            else -> {
                Timber.e("NOT ZALRARIX")
                null
            }
        }

    private fun fromMap(data: Map<String, String>): PushMessage? = try {
        PushMessage().apply {
            action = data["action"] ?: ""
            message_id = data["message_id"] ?: ""
            title = data["title"] ?: ""
            message = data["message"] ?: ""
            image = data["image"] ?: ""
            url = data["url"] ?: ""
        }
    } catch (e: Exception) {
        Timber.e(e, "Error handling exception")
        null
    }

    operator fun invoke(jsonData: String): PushMessage? =
        try {
            gson.fromJson(jsonData, PushMessage::class.java)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
}
