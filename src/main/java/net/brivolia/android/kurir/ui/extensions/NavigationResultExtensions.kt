package net.brivolia.android.kurir.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

/**
 * Hands a result back to the destination this one was opened from.
 */
fun <T> Fragment.setNavigationResult(key: String, result: T) {
    NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/**
 * Calls onResult with each result a later destination hands back under key, while this
 * fragment's view lives.
 */
fun <T> Fragment.getNavigationResult(key: String, onResult: (T) -> Unit) {
    NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
        ?.getLiveData<T>(key)
        ?.observe(viewLifecycleOwner, Observer { onResult(it) })
}
