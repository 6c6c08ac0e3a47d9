/*
 * Koin module providing one shared NavigationHelper and a fresh Navigator for each request, built
 * from a Context the caller supplies.
 */
package net.brivolia.android.kurir.ui.navigator

import android.content.Context
import net.brivolia.android.kurir.ui.navigator.utils.NavigationHelper
import net.brivolia.android.kurir.ui.navigator.utils.NavigationHelperImpl
import org.koin.dsl.module

val navigatorModule = module {
    single<NavigationHelper> { NavigationHelperImpl() }
    factory<Navigator> { (context: Context) -> NavigatorImpl(context, get()) }
}
