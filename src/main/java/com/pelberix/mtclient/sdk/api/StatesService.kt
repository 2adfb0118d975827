/*
 * Retrofit interface for the states call, which POSTs a JSON StatesRequest with key, src, an, uid
 * and sig as query parameters.
 */
package com.pelberix.mtclient.sdk.api

import com.pelberix.mtclient.sdk.api.model.StatesRequest
import com.pelberix.mtclient.sdk.api.model.StatesResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface StatesService {

    /**
     * The leading slash resolves from the host root, dropping any path in the base URL.
     */
    @POST("/ex/states")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun fetchExperiences(
        @Query("k") apiKey: String,
        @Query("src") src: String,
        @Query("an") an: Int,
        @Query("uid") uid: String? = null,
        @Query("sig") sig: String? = null,
        @Body statesRequest: StatesRequest
    ): Single<StatesResponse>
}
