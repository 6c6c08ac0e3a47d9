/*
 * Pass-through screen for a tapped notification. It launches PushActivity when the app reports it
 * has started and MainActivity otherwise, and copies all incoming extras onto the new intent. It
 * records an analytics event when the push message has a non-empty URL. It then starts the target
 * and closes itself with no transition animation.
 */
package net.brivolia.android.kurir.ui.push

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import net.brivolia.android.kurir.App
import net.brivolia.android.kurir.analytics.AppTracker
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.PushMessage
import net.brivolia.android.kurir.ui.splash.MainActivity
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class NotificationActivity : AppCompatActivity() {

    companion object

    private val tracker: AppTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppTracker>()
    }

    private val pushMessage: PushMessage? by lazy {
        intent.getParcelableExtra<PushMessage>(PushActivity.PUSH_MESSAGE)
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(0, 0)
    }

    fun trackNotificationOpen(actionUrl: String) {
        Timber.i("%s%s", "Notification open: ", actionUrl)

        tracker.trackEvent(
            "Notifications",
            "Notification open: $actionUrl"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // App.app may be null, and the == true check sends a null app or an unstarted flag to
        // MainActivity.
        val launchIntent = when {
            App.app?.isAppStarted == true -> {
                Timber.i("onCreate: APP STARTED")
                Intent(this, PushActivity::class.java)
            }
            else -> {
                Timber.i("onCreate: NOT STARTED")
                Intent(this, MainActivity::class.java)
            }
        }.apply {
            // An action unique to this launch, taken from elapsed nanoseconds, makes each intent
            // distinct under Intent.filterEquals, which ignores extras.
            action = "kurir:${SystemClock.elapsedRealtimeNanos()}"
            intent.extras?.let {
                putExtras(it)
            }
        }

        // Only a non-null, non-empty URL is tracked, and the launch below happens either way.
        pushMessage?.url?.takeIf {
            it.isNotNullNorEmpty()
        }?.let {
            trackNotificationOpen(actionUrl = it)
        }

        startActivity(launchIntent)
        finish()
    }
}
