/*
 * Timber tree that sends only log calls carrying a throwable to Crashlytics, adding the message as
 * a log line before recording the exception; other calls are dropped.
 */
package net.brivolia.android.kurir.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(message)
            crashlytics.recordException(t)
        }
    }
}
