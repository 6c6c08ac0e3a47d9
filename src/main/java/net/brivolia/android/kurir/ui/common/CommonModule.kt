/*
 * Registers a Koin factory that builds a new StateBar on each request, from a View passed as
 * parameter.
 */
package net.brivolia.android.kurir.ui.common

import net.brivolia.android.kurir.ui.common.statebar.StateBar
import net.brivolia.android.kurir.ui.common.statebar.StateBarProvider
import android.view.View
import org.koin.dsl.module

val commonModule = module {
    factory<StateBar> { (view: View) -> StateBarProvider.create(view) }
}
