/*
 * Shows error and confirmation messages in one reused Snackbar on rootView. Each show call takes
 * the message from a string resource or a plain string and does nothing if it is empty. It then
 * sets the text, action and duration in showSnackbar, applies colors, and shows the bar. A tapped
 * action runs 300 ms later on the handler. A new message or hide() cancels an action that is still
 * pending.
 */
package net.brivolia.android.kurir.ui.common.statebar

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import net.brivolia.android.kurir.R

class StateBarProvider constructor(val rootView: View) : StateBar {

    companion object {
        fun create(rootView: View): StateBar {
            return StateBarProvider(rootView)
        }
    }

    /**
     * The Snackbar is created once; each show call overwrites its text, action, duration and
     * colors.
     */
    val snackbar: Snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE)

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this provider.
     */
    val handler = Handler()

    /**
     * Holds the action of the latest message that had one. The field stays uninitialized until
     * such a message is shown.
     */
    lateinit var actionRunnable: Runnable

    val whiteColor by lazy { ContextCompat.getColor(context, android.R.color.white) }
    val errorColor by lazy { ContextCompat.getColor(context, R.color.snackBarError) }
    val defaultColor by lazy { ContextCompat.getColor(context, R.color.snackBarDefault) }


    private fun runAction(action: () -> Unit) {
        action.invoke()
    }

    private fun onActionClicked(view: View) {
        handler.postDelayed(actionRunnable, 300)
    }

    private fun onNoActionClicked(view: View) {}

    fun cancelActionRunnable() {
        // This check avoids touching the lateinit field before any message with an action has been
        // shown.
        if (this::actionRunnable.isInitialized) {
            handler.removeCallbacks(actionRunnable)
        }
    }

    private val context get():Context = rootView.context

    override fun showError(string: String, @StringRes resId: Int, actionString: String, @StringRes actionResId: Int, action: (() -> Unit)?, duration: Int?) {
        // A nonzero resId takes precedence over `string`.
        val message = if (resId != 0) context.getString(resId) else string
        if (message.isEmpty())
            return

        showSnackbar(message, actionResId, actionString, action, duration)
        applyErrorStyle()
        snackbar.show()
    }

    override fun showConfirmation(string: String, @StringRes resId: Int, actionString: String, @StringRes actionResId: Int, action: (() -> Unit)?, duration: Int?) {
        val message = if (resId != 0) context.getString(resId) else string
        if (message.isEmpty())
            return

        showSnackbar(message, actionResId, actionString, action, duration)
        applyConfirmationStyle()
        snackbar.show()
    }

    private fun applyErrorStyle() {
        snackbar.setBackgroundTint(errorColor)
        snackbar.setTextColor(whiteColor)
        snackbar.setActionTextColor(whiteColor)
    }

    private fun applyConfirmationStyle() {
        snackbar.setBackgroundTint(defaultColor)
        snackbar.setTextColor(whiteColor)
        snackbar.setActionTextColor(whiteColor)
    }

    private fun showSnackbar(message: String, @StringRes tokenRes: Int, tokenString: String, action: (() -> Unit)?, duration: Int?) {

        snackbar.setText(message)

        // Cancelling before replacing stops a pending action of the previous message from running
        // under the new one.
        cancelActionRunnable()

        val token = if (tokenRes == 0) tokenString else context.getString(tokenRes)
        // Example: tokenRes 0, tokenString "Retry" and a non-null action give hasToken true; a
        // null action gives false.
        val hasToken = token.isNotEmpty() && action != null

        if (hasToken) {
            actionRunnable = Runnable { this.runAction(action!!) }

            // A message with an action stays until dismissed unless a duration is given; one
            // without an action defaults to LENGTH_LONG.
            snackbar.duration = duration ?: Snackbar.LENGTH_INDEFINITE

            snackbar.setAction(token, this::onActionClicked)

        } else {
            snackbar.duration = duration ?: Snackbar.LENGTH_LONG

            // Empty text with a no-op listener replaces any action set by an earlier message.
            snackbar.setAction("", this::onNoActionClicked)
        }
    }

    override fun hide() {
        cancelActionRunnable()

        if (snackbar.isShown) {
            snackbar.dismiss()
        }
    }
}
