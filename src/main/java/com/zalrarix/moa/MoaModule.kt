/*
 * Builds the analytics client graph as Koin singletons. One Gson instance feeds Retrofit's
 * converter, and Retrofit joins a base URL from ServerSetting with a timed OkHttp client. The
 * MoaApi proxy that Retrofit generates is injected into MoaTrackerImpl, which is exposed as
 * MoaTracker. Named qualifiers tie each step to its dependency.
 */
package com.zalrarix.moa

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalrarix.moa.analytics.MoaApi
import com.zalrarix.moa.analytics.MoaTracker
import com.zalrarix.moa.analytics.MoaTrackerImpl
import net.brivolia.android.kurir.data.network.ServerSetting
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val moaModule = module {

  single(named("moa-gson")) {
    createGson()
  }

  // This qualifier must match the lookup in the MoaApi single, or Koin cannot resolve the Retrofit
  // instance.
  single(named("moa-network")) {
    Retrofit.Builder()
      .baseUrl(ServerSetting.url("https://analytics-api.example"))
      .client(createOkHttpClient(androidApplication()))
      .addConverterFactory(GsonConverterFactory.create(get(named("moa-gson"))))
      .build()
  }

  single {
    createMoaApi(get(named("moa-network")))
  }

  single<MoaTracker> { MoaTrackerImpl(get()) }
}

private fun createMoaApi(retrofit: Retrofit): MoaApi = retrofit.create(MoaApi::class.java)

private fun createGson(): Gson {
  return GsonBuilder()
    .create()
}

private fun createOkHttpClient(context: Context): OkHttpClient {
  // Connect, read and write each give up after 30 seconds.
  return OkHttpClient.Builder()
    .connectTimeout(30000, TimeUnit.MILLISECONDS)
    .readTimeout(30000, TimeUnit.MILLISECONDS)
    .writeTimeout(30000, TimeUnit.MILLISECONDS)
    .build()
}
