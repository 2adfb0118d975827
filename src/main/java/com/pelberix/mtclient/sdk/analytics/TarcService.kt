/*
 * Retrofit interface that posts an event bundle as JSON to /ev/batch, with the API key as the k
 * query parameter, and reports only completion or error.
 */
package com.pelberix.mtclient.sdk.analytics

import com.pelberix.mtclient.sdk.analytics.model.EventBundle

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TarcService {
    @Headers("Accept: application/json",
            "User-Agent: mtclient-android",
            "Content-Type: application/json")
    @POST("/ev/batch")
    fun sendBatchEvents(@Query("k") apiKey: String, @Body eventBundle: EventBundle): Completable
}
