/*
 * Base activity that gives subclasses lazily injected services, an RxJava subscription bag, screen
 * visibility hooks, navigation shortcuts and red error snackbars. Dependencies are resolved
 * through Koin on first read of their getters, not at construction. Subscriptions added through
 * addSubscription are disposed together in onDestroy. onResume and onPause run the overridable
 * visibility hooks after the framework callbacks, and starting or finishing an activity here
 * suppresses the transition animation.
 */
package net.brivolia.android.kurir.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.IOException
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.analytics.AppTracker
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.Subcategory
import net.brivolia.android.kurir.ui.navigator.Navigator
import net.brivolia.android.kurir.ui.utils.ColorHelper
import net.brivolia.android.kurir.ui.video.extensions.KeepScreenOnHandler
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Silences the lint check that flags activities not declared in the manifest; this class is meant
 * to be extended.
 */
@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    var isVideoFullscreen = false

    private val configManagerLazy = inject<ConfigManager>()
    /**
     * Passes this activity as the Koin parameter, so the Navigator factory receives this activity
     * instance.
     */
    private val navigatorLazy = inject<Navigator> { parametersOf(this) }
    private val disposables = CompositeDisposable()
    private val appTrackerLazy = inject<AppTracker>()
    /**
     * Deferred until first read because resources cannot be resolved while the activity is still
     * being constructed.
     */
    private val redColorLazy = lazy {
        ContextCompat.getColor(this, R.color.colorRed)
    }
    private val keepScreenOnLazy = lazy { KeepScreenOnHandler(window) }

    val keepScreenOnHandler: KeepScreenOnHandler
        get() = keepScreenOnLazy.value

    val appTracker: AppTracker
        get() = appTrackerLazy.value

    val redColor: Int
        get() = redColorLazy.value

    val configManager: ConfigManager
        get() = configManagerLazy.value

    private val navigator: Navigator
        get() = navigatorLazy.value

    fun addSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Once disposed, the CompositeDisposable stays disposed, so a later addSubscription disposes
     * the new item immediately.
     */
    fun dispose() {
        disposables.dispose()
    }

    override fun onDestroy() {
        dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs after super, so overriding hooks see an already resumed activity.
        markScreenAsVisible()
    }

    override fun onPause() {
        super.onPause()

        markScreenAsInvisible()
    }

    open fun markScreenAsVisible() {
        Timber.d("Update screen ${javaClass.name} visibility to true")
    }

    open fun markScreenAsInvisible() {
        Timber.d("Update screen ${javaClass.name} visibility to false")
    }

    fun trackScreenView(name: String) {
        appTracker.trackScreen(this, name)
    }

    fun trackButtonClick(event: String) {
        appTracker.trackButtonClick(event)
    }

    fun openUrl(url: String, color: String? = null) {
        navigator.openUrl(url, ColorHelper.hexColorToColor(color))
    }

    fun startArticleActivity(
        type: String,
        typeId: Long?,
        articleId: Long,
        subcategory: Subcategory? = null
    ) {
        navigator.startArticleActivity(type, typeId, articleId, subcategory)
    }

    fun startTermsActivity() {
        navigator.startTermsActivity()
    }

    fun startMarketingActivity() {
        navigator.startMarketingActivity()
    }

    fun startArticleCommentsActivity(article: Article?) {
        navigator.startArticleCommentsActivity(article)
    }

    fun finishWithError(error: String? = null) {
        finish()
    }

    /**
     * Passing 0, 0 removes the exit animation; it has to follow finish to apply to this
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * A null throwable falls into the else branch. Example: a socket timeout is an IOException, so
     * the user gets network_error with a retry action; any other error gets common_error with no
     * action.
     */
    fun handleError(t: Throwable?, view: View, listener: RetryErrorListener?) {
        when (t) {
            is IOException -> {
                showNetworkError(
                    view,
                    getString(R.string.network_error),
                    listener
                )
            }
            else -> {
                showError(view, getString(R.string.common_error))
            }
        }
    }

    fun logError(error: Throwable?) {
        Timber.e(error)
    }

    fun showError(view: View, message: String) {
        showNetworkError(view, message, null)
    }

    fun showNetworkError(
        view: View,
        message: String,
        listener: RetryErrorListener? = null
    ) {
        try {
            // Indefinite duration keeps the bar up until it is dismissed or replaced, so the retry
            // action stays reachable.
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            // The action is added only with a listener; showError depends on this by passing null.
            if (listener != null) {
                snackbar.setAction(getString(R.string.retry)) {
                    listener.onRetry()
                }
                snackbar.setActionTextColor(Color.WHITE)
            }
            snackbar.view.setBackgroundColor(redColor)
            snackbar.show()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun hideKeyboard(view: View?) {
        if (view != null) {
            // The token is null while the view is not attached to a window, and then there is
            // nothing to hide.
            val token: IBinder? = view.windowToken
            if (token != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(token, 0)
            }
        }
    }
}
