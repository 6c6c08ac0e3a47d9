/*
 * Contract for showing error or confirmation messages, with an optional action and duration, and
 * for hiding them. A resource id of 0 or an empty string means the value was not given.
 */
package net.brivolia.android.kurir.ui.common.statebar

import androidx.annotation.StringRes

interface StateBar {

    fun showError(string: String = "", @StringRes resId: Int = 0, actionString: String = "", @StringRes actionResId: Int = 0, action: (() -> Unit)? = null, duration: Int? = null)

    fun showConfirmation(string: String = "", @StringRes resId: Int = 0, actionString: String = "", @StringRes actionResId: Int = 0, action: (() -> Unit)? = null, duration: Int? = null)

    fun hide()
}
