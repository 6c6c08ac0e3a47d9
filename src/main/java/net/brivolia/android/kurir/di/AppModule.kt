/*
 * Koin module that shares one Gson, built with a custom adapter factory and a fixed date pattern,
 * and the default SharedPreferences across the app.
 */
package net.brivolia.android.kurir.di

import android.preference.PreferenceManager
import com.google.gson.GsonBuilder
import net.brivolia.android.kurir.data.managers.date.DateManager
import net.brivolia.android.kurir.data.managers.date.DateManagerProvider
import net.brivolia.android.kurir.data.network.adapters.BorderTypeAdapterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    single {
        GsonBuilder()
            .registerTypeAdapterFactory(BorderTypeAdapterFactory())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()
    }
    single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    // Unlike single, factory builds a new DateManagerProvider on each injection and exposes it
    // only as DateManager.
    factory { DateManagerProvider() as DateManager }
}
