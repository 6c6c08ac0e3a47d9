package net.brivolia.android.kurir.core

import android.content.Context
import androidx.work.WorkManager
import me.fleka.vijesti.core.date.Clock
import net.brivolia.android.kurir.core.date.DefaultClock
import net.brivolia.android.kurir.core.rx.AppSchedulers
import org.koin.dsl.module

/**
 * Definitions for core module
 */
val coreModule = module {
    // single instance of Clock
    single<Clock> { DefaultClock.create() }

    // single instance of AppSchedulers
    single<AppSchedulers> { AppSchedulers() }

    // single instance of WorkManager
    single<WorkManager> { WorkManager.getInstance(get<Context>()) }
}
