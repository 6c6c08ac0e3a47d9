/*
 * Converts a PushMessage to and from WorkManager Data so it can travel as worker input. Both
 * directions use the same six keys. Null fields are skipped when writing and come back as null
 * when read.
 */
package net.brivolia.android.kurir.data.push.notification

import androidx.work.Data
import net.brivolia.android.kurir.data.models.PushMessage

/**
 * NotificationWorker reads the image URL through this same key.
 */
const val EXTRA_IMAGE = "image"

internal fun PushMessage.toData(): Data {
    val builder = Data.Builder()

    action?.let { builder.putString("action", it) }
    message_id?.let { builder.putString("message_id", it) }
    title?.let { builder.putString("title", it) }
    message?.let { builder.putString("message", it) }
    image?.let { builder.putString(EXTRA_IMAGE, it) }
    url?.let { builder.putString("url", it) }

    return builder.build()
}

internal fun Data.toPushMessage(): PushMessage {
    val pushMessage = PushMessage()

    pushMessage.action = getString("action")
    pushMessage.message_id = getString("message_id")
    pushMessage.title = getString("title")
    pushMessage.message = getString("message")
    pushMessage.image = getString(EXTRA_IMAGE)
    pushMessage.url = getString("url")

    return pushMessage
}
