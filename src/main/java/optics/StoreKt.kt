/*
 * Defines LocalStore from NullSupplier, and createStore wraps the given data and set function in a
 * StoreImpl.
 */
package optics

import L.w_2

val LocalStore = w_2.e(NullSupplier)

fun createStore(
    data: Map<String, Any?>?,
    set: (Store?) -> Store?
): Store = StoreImpl(data, set)
