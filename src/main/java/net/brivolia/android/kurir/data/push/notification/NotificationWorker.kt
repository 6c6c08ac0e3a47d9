/*
 * Runs as a WorkManager job that rebuilds a PushMessage from its input data, downloads the message
 * image as a bitmap with Glide and shows the notification. A failed image download is logged, and
 * the notification is still shown without a picture. Only an exception while showing it ends the
 * job as failed. Its dependencies come lazily from Koin's root scope, because the constructor
 * receives only the context and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package net.brivolia.android.kurir.data.push.notification

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.models.PushMessage
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class NotificationWorker(
    private val context: Context,
    parameters: WorkerParameters,
) : Worker(context, parameters), KoinComponent {

    private val pushManager: PushManager by lazy {
        getKoin().scopeRegistry.rootScope.get()
    }

    private val showPushNotification: ShowPushNotification by lazy {
        getKoin().scopeRegistry.rootScope.get { parametersOf(context, pushManager) }
    }

    override fun doWork(): Result {
        val bitmap = try {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .submit(300, 300)
                .get()
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }

        return try {
            showPushNotification(
                inputData.toPushMessage(),
                bitmap
            )

            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Error showing notification")
            Result.failure()
        }
    }

    private val imageUrl: String
        get() = inputData.getString(EXTRA_IMAGE)!!

    companion object {

        fun createOneTimeRequest(pushMessage: PushMessage): WorkRequest {
            return OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setInputData(pushMessage.toData())
                .build()
        }
    }


}
