package com.zalrarix.moa.analytics

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The MOA analytics endpoint: one event a call, posted as JSON.
 */
interface MoaApi {

    @POST("event")
    fun sendEvent(@Body event: MoaEvent): Call<Void>
}
