/*
 * Base fragment for forms that reports outcomes in an optional status TextView, tinted with an
 * error or default colour.
 */
package net.brivolia.android.kurir.ui.common

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import net.brivolia.android.kurir.R

open class FormFragment : BaseFragment() {
    /**
     * Colours load on first use; requireContext throws if the fragment is detached at that moment.
     */
    private val snackBarDefaultColorLazy = lazy { ContextCompat.getColor(requireContext(), R.color.snackBarDefault) }
    private val snackBarErrorColorLazy = lazy { ContextCompat.getColor(requireContext(), R.color.snackBarError) }

    val errorColor: Int
        get() = snackBarErrorColorLazy.value

    val defaultColor: Int
        get() = snackBarDefaultColorLazy.value

    /**
     * Looked up on every read, so it is null before the view exists or when the layout has no
     * statusBox, and then every show and hide call does nothing.
     */
    val statusBox: TextView?
        get() = view?.findViewById<TextView>(R.id.statusBox)

    fun hideStatusBox() {
        statusBox?.visibility = View.GONE
    }

    fun showStatusError(string: String) {
        statusBox?.let {
            it.text = string
            it.setBackgroundColor(errorColor)
            it.visibility = View.VISIBLE
        }
    }

    fun showStatusSuccess(string: String) {
        statusBox?.let {
            it.text = string
            it.setBackgroundColor(defaultColor)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Resolves the resource and delegates to the String overload.
     */
    fun showStatusError(@StringRes stringRes: Int) {
        showStatusError(getString(stringRes))
    }

    fun showStatusSuccess(@StringRes stringRes: Int) {
        showStatusSuccess(getString(stringRes))
    }
}
