/*
 * Koin wiring for analytics. A named Gson feeds a Retrofit instance, Retrofit builds MoaApi, and
 * MoaApi is injected into MoaTrackerImpl. Each of these is a single, so the app shares one tracker
 * and one HTTP client.
 */
package com.zalrarix.moa.analytics

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import net.brivolia.android.kurir.data.network.ServerSetting
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Package-level functions used by the Koin module below.
internal fun createGson(): Gson = GsonBuilder()
    .setLenient()
    .create()

/**
 * Each phase (connect, read and write) is capped at 30 seconds.
 */
internal fun createOkHttpClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .connectTimeout(30000, TimeUnit.MILLISECONDS)
        .readTimeout(30000, TimeUnit.MILLISECONDS)
        .writeTimeout(30000, TimeUnit.MILLISECONDS)
        .build()
}

internal fun createMoaApi(retrofit: Retrofit): MoaApi = retrofit.create(MoaApi::class.java)

val moaModule = module {
    single(named("moa-gson")) { createGson() }

    // The qualifier separates this Retrofit from any unqualified one, so createMoaApi must ask for
    // the same name.
    single(named("moa-network")) {
        val gson = get<Gson>(named("moa-gson"))
        Retrofit.Builder()
            .baseUrl(ServerSetting.url("https://stats.example"))
            .client(createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    single { createMoaApi(get(named("moa-network"))) }

    // get() resolves the MoaApi single by its type.
    single<MoaTracker> { MoaTrackerImpl(get()) }
}
