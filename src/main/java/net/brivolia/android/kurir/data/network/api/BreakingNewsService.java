/*
 * Declares a single Retrofit GET call, with no parameters, that fetches the notification list.
 */
package net.brivolia.android.kurir.data.network.api;

import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.BreakingNewsResponse;

import retrofit2.http.GET;

public interface BreakingNewsService {
    @GET("notification_list")
    Single<BreakingNewsResponse> getLastBreakingNews();
}
