package net.brivolia.android.kurir.ui.extensions

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

/**
 * Creates a view binding delegate for fragments.
 *
 * @param viewBindingFactory lambda which is used for building [T] instance
 * @param onUnbind optional callback which can be defined for cleanups when view binding is
 *                 destroyed
 *
 * @see FragmentViewBindingDelegate
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onUnbind: (() -> Unit)? = null
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory, onUnbind)
}

/**
 * The binding is inflated on first access and then kept for the activity's lifetime. NONE mode
 * skips synchronization, so only single-thread access is defined.
 */
inline fun <T : ViewBinding> Activity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}
