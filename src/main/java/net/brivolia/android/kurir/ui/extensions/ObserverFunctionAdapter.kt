/*
 * Wraps a function that takes a nullable value as an Observer, passing every onChanged value
 * straight to it.
 */
package net.brivolia.android.kurir.ui.extensions

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter from an observer function type instance to the [Observer] interface.
 */
class ObserverFunctionAdapter<T>(
    @JvmField
    val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T?) {
        function.invoke(t)
    }

    /**
     * Distinct wrappers around equal functions compare equal, and hashCode uses the same delegate,
     * so equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
