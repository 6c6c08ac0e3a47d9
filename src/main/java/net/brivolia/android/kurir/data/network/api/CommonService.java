/*
 * Declares Retrofit calls that fetch the setup data and a custom page chosen by its page
 * identifier, both returned as Singles.
 */
package net.brivolia.android.kurir.data.network.api;

import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.CustomPageResponse;
import net.brivolia.android.kurir.data.models.Setup;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonService {

    @GET("setup")
    Single<Setup> getSetup();

    @GET("custom_page")
    Single<CustomPageResponse> getCustomPage(
            @Query("page") String pageId);
}
