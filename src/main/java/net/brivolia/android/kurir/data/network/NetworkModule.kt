/*
 * Registers the networking singletons with Koin: one OkHttpClient built from the Android context,
 * one Retrofit built on that client, and six API service proxies created from that Retrofit. Each
 * service definition resolves Retrofit through get(), and Retrofit in turn resolves the
 * OkHttpClient. As a result, every service shares one client, cache and interceptor chain.
 */
package net.brivolia.android.kurir.data.network

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.brivolia.android.kurir.data.network.api.ArticleService
import net.brivolia.android.kurir.data.network.api.BreakingNewsService
import net.brivolia.android.kurir.data.network.api.CommentService
import net.brivolia.android.kurir.data.network.api.CommonService
import net.brivolia.android.kurir.data.network.api.PushService
import net.brivolia.android.kurir.data.network.api.VideoService

import net.brivolia.android.kurir.data.utils.GsonHelper

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    // Koin singles are built lazily on first lookup, so this Retrofit can be declared before the
    // OkHttpClient it depends on. A missing OkHttpClient definition would only fail at that first
    // lookup.
    single {
        Retrofit.Builder()
            .baseUrl(ServerSetting.url("https://www.newsportal.example/api-v2/"))
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
            .addCallAdapterFactory(RxThreadCallAdapter(Schedulers.io(), AndroidSchedulers.mainThread()))
            .build()
    }

    single { provideOkHttpClient(androidContext()) }

    single { provideCommentService(get()) }
    single { provideCommonService(get()) }
    single { provideArticleService(get()) }
    single { providePushService(get()) }
    single { provideBreakingNewsService(get()) }
    single { provideVideoService(get()) }
}

fun provideArticleService(retrofit: Retrofit): ArticleService = retrofit.create(ArticleService::class.java)

fun provideBreakingNewsService(retrofit: Retrofit): BreakingNewsService =
    retrofit.create(BreakingNewsService::class.java)

fun provideCommentService(retrofit: Retrofit): CommentService = retrofit.create(CommentService::class.java)

fun provideCommonService(retrofit: Retrofit): CommonService = retrofit.create(CommonService::class.java)

fun providePushService(retrofit: Retrofit): PushService = retrofit.create(PushService::class.java)

fun provideVideoService(retrofit: Retrofit): VideoService = retrofit.create(VideoService::class.java)
