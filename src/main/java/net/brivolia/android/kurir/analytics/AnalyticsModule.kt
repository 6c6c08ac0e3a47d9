package net.brivolia.android.kurir.analytics

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One tracker, injected by its own type (FirebaseAppTracker) and as AppTracker.
 */
val analyticsModule = module {
    single { FirebaseAppTracker(androidContext()) } bind AppTracker::class
}
