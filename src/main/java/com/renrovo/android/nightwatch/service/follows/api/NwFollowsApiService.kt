/*
 * Declares the Retrofit endpoints for a profile's follows: list, IDs, and per-item get, put and
 * delete. Every method sends the token as the Authorization header. The per-item calls share one
 * path with an itemId segment and the same optional filter queries. Get calls return a parsed
 * JsonObject, while put and delete return a bare Response<Unit>.
 */
package com.renrovo.android.nightwatch.service.follows.api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NwFollowsApiService {
    /**
     * Retrofit leaves out null query values. Each array element becomes its own repeated segments
     * or ff parameter, so the default empty arrays add nothing to the URL.
     */
    @GET("/account/profile/follows/list")
    suspend fun getProfileFollowList(
        @Header("Authorization") token: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("order") order: String? = null,
        @Query("item_type") itemType: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = arrayOf(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = arrayOf(),
    ): JsonObject

    /**
     * Takes only the authorization header, with no filters or paging.
     */
    @GET("/account/profile/follows")
    suspend fun getProfileFollowIDs(@Header("Authorization") token: String?): JsonObject

    /**
     * Retrofit rejects a null itemId when it fills in the path segment, so callers need a non-null
     * id here.
     */
    @GET("/account/profile/follows/{itemId}")
    suspend fun getProfileFollowItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String?,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = arrayOf(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = arrayOf(),
    ): JsonObject

    /**
     * Returning Response<Unit> lets the caller inspect the status code itself, since Retrofit does
     * not throw for a non-2xx reply.
     */
    @PUT("/account/profile/follows/{itemId}")
    suspend fun putProfileFollowItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String?,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = arrayOf(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = arrayOf(),
    ): Response<Unit>

    /**
     * Uses the same path and queries as the put call, differing only in the HTTP method, and
     * likewise returns the raw response.
     */
    @DELETE("/account/profile/follows/{itemId}")
    suspend fun deleteProfileFollowItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String?,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = arrayOf(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = arrayOf(),
    ): Response<Unit>
}
