/*
 * Declares the Retrofit endpoints for reading and writing profile ratings, all under
 * /account/profile/ratings. Each method takes the Authorization header value first, and Retrofit
 * leaves that header out when the value is null. It also drops any null query parameter, so the
 * null defaults add nothing to the URL. An array parameter becomes one repeated query entry per
 * element, and an empty array adds none.
 */
package com.renrovo.android.nightwatch.service.ratings.api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NwRatingApiService {

    /**
     * Returns the parsed body. Because this is a suspend function with a plain body type, a
     * non-2xx status throws instead of returning.
     */
    @GET("/account/profile/ratings/{itemId}")
    suspend fun getRating(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray(),
    ): JsonObject

    @GET("/account/profile/ratings")
    suspend fun getRatingIDs(
        @Header("Authorization") token: String?,
    ): JsonObject

    /**
     * page and page_size are non-null Ints, so they are always sent, unlike the optional filters.
     */
    @GET("/account/profile/ratings/list")
    suspend fun getRatingList(
        @Header("Authorization") token: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("order") order: String? = null,
        @Query("order_by") orderBy: String? = null,
        @Query("item_type") itemType: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray(),
    ): JsonObject

    /**
     * Wrapping the result in Response<Unit> returns an HTTP error status as a value to inspect
     * rather than as a thrown exception, and no body is parsed.
     */
    @PUT("/account/profile/ratings/{itemId}")
    suspend fun putRating(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("rating") rating: Int,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray(),
    ): Response<Unit>
}
