/*
 * Registers one NetworkTypeManagerProvider, built on the application context, as Koin's
 * NetworkTypeManager singleton.
 */
package net.brivolia.android.kurir.data.managers.network

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val networkTypeModule = module {
    single<NetworkTypeManager> { NetworkTypeManagerProvider(androidApplication()) }
}
