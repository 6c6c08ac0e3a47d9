/*
 * Builds the app's Retrofit service proxies once and hands them out through static getters.
 * getInstance lazily creates one RestApi, whose constructor builds an OkHttp client from
 * createClientBuilder and a Retrofit over it for four services. The push service gets a second
 * client from createAuthClientBuilder, which layers two more interceptors on the same base setup.
 * Both clients get their disk cache from sharedCache, so they hold one Cache object. Every call
 * comes back as a Single that runs on the io scheduler and delivers on the Android main thread,
 * through RxThreadCallAdapter.
 */
package net.brivolia.android.kurir.data.network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.brivolia.android.kurir.App;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.data.network.api.BreakingNewsService;
import net.brivolia.android.kurir.data.network.api.CommentService;
import net.brivolia.android.kurir.data.network.api.CommonService;
import net.brivolia.android.kurir.data.network.api.PushService;
import net.brivolia.android.kurir.data.network.interceptors.AuthInterceptor;
import net.brivolia.android.kurir.data.network.interceptors.ExtraParamsInterceptor;
import net.brivolia.android.kurir.data.network.interceptors.NetworkFixInterceptor;
import net.brivolia.android.kurir.data.network.interceptors.QueryParamsInterceptor;
import net.brivolia.android.kurir.data.utils.GsonHelper;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApi {
    /**
     * Read each time createClientBuilder runs, so a change only affects clients built afterwards;
     * the singleton's two clients keep the value they were built with.
     */
    public static int timeoutMs = ProvideHttpClientKt.NETWORK_TIMEOUT_MS;
    public static RestApi instance;
    /**
     * Created on the first sharedCache call and then handed to every client built here.
     */
    private static Cache httpCache;

    public final CommonService commonService;
    public final ArticleService articleService;
    public final CommentService commentService;
    public final BreakingNewsService breakingNewsService;
    public final PushService pushService;

    public static RestApi getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
        if (instance == null) {
            synchronized (RestApi.class) {
                if (instance == null) {
                    instance = new RestApi();
                }
            }
        }

        return instance;
    }

    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        File cacheDir = App.Companion.getApp().getApplicationContext().getCacheDir();
        // The cache is set only when the app context reports a cache directory; otherwise the
        // client has no disk cache.
        if (cacheDir != null) {
            File httpCacheDirectory = new File(cacheDir, "HttpResponseCache");
            builder.cache(sharedCache(httpCacheDirectory));
        }

        // The same timeoutMs is applied to connect, read and write separately.
        builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        // Interceptors run in the order added, so these two run before any that
        // createAuthClientBuilder adds.
        builder.addInterceptor(new NetworkFixInterceptor());
        builder.addInterceptor(new QueryParamsInterceptor());

        return builder;
    }

    /**
     * Only the first call's directory is used; later calls get the existing Cache whatever dir
     * they pass, so all clients share one directory and size limit.
     */
    public static synchronized Cache sharedCache(File dir) {
        if (httpCache == null) {
            httpCache = new Cache(dir, ProvideHttpClientKt.HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
        }
        return httpCache;
    }

    public static OkHttpClient.Builder createAuthClientBuilder() {
        // Starts from the plain builder, so auth clients also get the cache, timeouts and first
        // two interceptors, with ExtraParamsInterceptor and AuthInterceptor running after them.
        OkHttpClient.Builder builder = createClientBuilder();
        builder.addInterceptor(new ExtraParamsInterceptor());
        builder.addInterceptor(new AuthInterceptor());
        return builder;
    }

    public static Retrofit createRetrofit(OkHttpClient client) {
        // Each call builds a new Retrofit; responses are parsed with the shared Gson from
        // GsonHelper.
        return new Retrofit.Builder()
            .baseUrl(ServerSetting.url("https://www.api-host.example/api-v2/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
            .addCallAdapterFactory(new RxThreadCallAdapter(Schedulers.io(), AndroidSchedulers.mainThread()))
            .build();
    }

    /**
     * Each getter goes through getInstance, so first use of any of them builds all five services.
     */
    public static ArticleService getArticleService() {
        return RestApi.getInstance().articleService;
    }

    public static BreakingNewsService getBreakinNewsService() {
        return RestApi.getInstance().breakingNewsService;
    }

    public static CommentService getCommentService() {
        return RestApi.getInstance().commentService;
    }

    public static CommonService getCommonService() {
        return RestApi.getInstance().commonService;
    }

    public static PushService getPushService() {
        return RestApi.getInstance().pushService;
    }

    public RestApi() {
        // The four services declared here share this client, built without the auth interceptors.
        Retrofit retrofit = createRetrofit(createClientBuilder().build());
        commonService = retrofit.create(CommonService.class);
        articleService = retrofit.create(ArticleService.class);
        commentService = retrofit.create(CommentService.class);
        breakingNewsService = retrofit.create(BreakingNewsService.class);
        // push calls go through a client with the extra params and auth interceptors
        pushService = createRetrofit(createAuthClientBuilder().build())
            .create(PushService.class);
    }
}
