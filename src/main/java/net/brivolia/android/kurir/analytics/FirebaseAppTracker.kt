/*
 * Maps AppTracker calls onto Firebase Analytics events, all through one FirebaseAnalytics instance
 * taken from the context. Screens become screen_view events with a screen name and class. Button
 * clicks become button_click events with the button as a parameter. Other events use the category
 * as the event name and carry the action as a parameter. The extra trackScreen overload takes
 * AnalyticsData and sends its fields as screen_view parameters, dropping those that are null.
 */
package net.brivolia.android.kurir.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData

/**
 * Hands every tracked screen and event to Firebase Analytics. Screens that the API describes
 * (AnalyticsData) are sent with all of its fields as event parameters.
 */
open class FirebaseAppTracker(context: Context) : AppTracker {

    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun trackScreen(activity: Activity, screenName: String) {
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The screen class is the activity's simple class name, for example "MainActivity".
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        })
    }

    override fun trackButtonClick(event: String) {
        analytics.logEvent(EVENT_BUTTON_CLICK, Bundle().apply { putString(PARAM_BUTTON, event) })
    }

    override fun trackEvent(category: String, action: String) {
        // The category itself becomes the Firebase event name, so each distinct category shows up
        // as a separate event.
        analytics.logEvent(category, Bundle().apply { putString(PARAM_ACTION, action) })
    }

    fun trackScreen(analyticsData: AnalyticsData) {
        // Every field is put, null or not, and the pass below removes the null ones. filter
        // collects the matching keys into a new list first, so removing them does not modify the
        // key set while it is being iterated.
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, analyticsData.page_title)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, analyticsData.firebaseScreenClass)
            putString("article_id_dl", analyticsData.article_id_dl)
            putString("date_dl", analyticsData.date_dl)
            putString("time_dl", analyticsData.time_dl)
            putString("author_dl", analyticsData.author_dl)
            putString("category_dl", analyticsData.category_dl)
            putString("subcategory_dl", analyticsData.subcategory_dl)
            putString("page_type_dl", analyticsData.page_type_dl)
            putString("hostname", analyticsData.hostname)
            putString("locked_dl", analyticsData.locked_dl)
            putString("user_id", analyticsData.user_id)
        }
        // Parameters the API left out are not sent.
        params.keySet().filter { params.getString(it) == null }.forEach { params.remove(it) }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /**
     * These names are what Firebase records. Renaming one separates new data from what was already
     * collected under the old name.
     */
    companion object {
        private const val EVENT_BUTTON_CLICK = "button_click"
        private const val PARAM_BUTTON = "button"
        private const val PARAM_ACTION = "action"
    }
}
