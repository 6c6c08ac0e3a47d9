/*
 * Declares Retrofit calls to register, unregister and replace a push token. In RestApi these go
 * through the client that adds the extra-params and auth interceptors.
 */
package net.brivolia.android.kurir.data.network.api;

import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.PushResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PushService {

    @GET("push_notification_register")
    Single<PushResponse> registerPush(@Query("token") String token);

    @GET("push_notification_unregister")
    Single<PushResponse> unregisterPush(@Query("token") String token);

    /**
     * Uses the same path as registerPush but sends new_token and old_token instead of token.
     */
    @GET("push_notification_register")
    Single<PushResponse> updatePush(@Query("new_token") String newToken, @Query("old_token") String oldToken);
}
