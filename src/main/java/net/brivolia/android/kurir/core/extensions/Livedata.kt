package net.brivolia.android.kurir.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes live data and calls observer with [LiveData] value
 */
fun <T : Any> LiveData<T>.observeNotNull(
    owner: LifecycleOwner,
    observer: (t: T) -> Unit
) {
    observe(owner, Observer {
        if (it != null) observer.invoke(it)
    })
}
