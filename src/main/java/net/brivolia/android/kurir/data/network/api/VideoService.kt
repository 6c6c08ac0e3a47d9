/*
 * Declares the Retrofit endpoints for live TV, breaking live TV, shows and episode lists, each
 * returning an RxJava Single that emits one parsed response or an error. Retrofit leaves out a
 * query parameter whose argument is null, so the null defaults send only the paging or filter
 * values that the caller supplies.
 */
package net.brivolia.android.kurir.data.network.api

import io.reactivex.Single
import net.brivolia.android.kurir.data.models.BreakingLiveTvResponse
import net.brivolia.android.kurir.data.models.LiveTvResponse
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse
import net.brivolia.android.kurir.data.models.tv.ShowsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {

    @GET("live_tv")
    fun loadLiveTv(): Single<LiveTvResponse>

    /**
     * Page is required here, unlike on the episode endpoints below.
     */
    @GET("show_list")
    fun getShows(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int? = null
    ): Single<ShowsResponse>

    @GET("episode_list")
    fun loadEpisodes(
        @Query("show_id") showId: Long? = null,
        @Query("id") id: Long? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): Single<EpisodesListResponse>

    /**
     * Returns the same EpisodesListResponse shape as loadEpisodes but needs an amtv_type value
     * instead of a show id.
     */
    @GET("amtv_list")
    fun loadAmtvList(
        @Query("amtv_type") type: String,
        @Query("id") id: Long? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): Single<EpisodesListResponse>

    @GET("live_tv_breaking")
    fun breakingLiveTv() : Single<BreakingLiveTvResponse>
}
