/*
 * The application class. In onCreate it stores itself in the companion, plants a Timber tree
 * chosen by whether the build is debuggable, and initializes Firebase. It then starts Koin with
 * every module, with uiModules appended to the list, and creates the breaking-news notification
 * channel. It also gives WorkManager its configuration. appStarted is state shared across the app
 * and decides whether an opened push goes through the splash screen.
 */
package net.brivolia.android.kurir

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.zalrarix.moa.analytics.moaModule
import net.brivolia.android.kurir.analytics.analyticsModule
import net.brivolia.android.kurir.core.coreModule
import net.brivolia.android.kurir.data.managers.managerModule
import net.brivolia.android.kurir.data.managers.network.networkTypeModule
import net.brivolia.android.kurir.data.network.networkModule
import net.brivolia.android.kurir.data.push.pushModule
import net.brivolia.android.kurir.data.push.token.tokenModule
import net.brivolia.android.kurir.di.appModule
import net.brivolia.android.kurir.log.CrashReportingTree
import net.brivolia.android.kurir.ui.banner.bannerModule
import net.brivolia.android.kurir.ui.uiModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * As a Configuration.Provider, the application itself supplies WorkManager's configuration.
 */
class App : Application(), Configuration.Provider {

    /**
     * Set once the splash screen has loaded the setup; a push opened later goes straight to its
     * screen instead of through the splash screen.
     */
    var appStarted = false

    val isAppStarted: Boolean
        get() = appStarted

    override fun onCreate() {
        super.onCreate()
        // Set first, so code that reaches App.app during or after this onCreate finds it; it is
        // null before this point.
        app = this

        // FLAG_DEBUGGABLE comes from the build. Debug builds log through Timber's DebugTree, and
        // all other builds through CrashReportingTree.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(CrashReportingTree())
        }

        FirebaseApp.initializeApp(this)

        // Koin can be started only once per process; starting it a second time throws. "+
        // uiModules" joins the two module lists into one.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    appModule,
                    coreModule,
                    networkModule,
                    managerModule,
                    networkTypeModule,
                    tokenModule,
                    pushModule,
                    analyticsModule,
                    bannerModule,
                    // the video player's MoaTracker (one of the two moaModules: this one is in its package)
                    moaModule,
                ) + uiModules
            )
        }

        createNotificationChannel()
    }

    /**
     * WorkManager (NotificationWorker) starts on first use with the default configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * The channel ShowPushNotification posts breaking news to.
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26. Creating a channel that already exists
        // does not change the importance it has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                BREAKING_NEWS_CHANNEL_ID,
                getString(R.string.notification_channel_breaking_news),
                NotificationManager.IMPORTANCE_HIGH
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * Notifications must be posted with this same id to reach the channel created above.
         */
        const val BREAKING_NEWS_CHANNEL_ID = "kurir_breaking_news"

        var app: App? = null
    }
}
