/*
 * Declares the Retrofit endpoints for reading, listing, storing and deleting a profile's watched
 * items. Every call sends the Authorization header value the caller supplies. Retrofit omits query
 * parameters whose value is null and repeats an array parameter once per element, so an empty
 * array adds nothing to the URL. The read calls return the parsed JsonObject and throw on a
 * non-2xx status. Put and delete return Response<Unit>, so the caller must check isSuccessful
 * itself.
 */
package com.renrovo.android.nightwatch.service.watched.api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NwWatchedApiService {
    /**
     * The leading slash makes the path resolve from the host root of the base URL and ignore any
     * path segment the base URL carries. page and page_size have no default and must always be
     * given.
     */
    @GET("/account/profile/watched/list")
    suspend fun getProfileWatchedList(
        @Header("Authorization") token: String?,
        @Query("include") include: Array<String> = emptyArray(),
        @Query("order_by") orderBy: String? = null,
        @Query("completed") completed: Boolean? = null,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("order") order: String? = null,
        @Query("item_type") itemType: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ): JsonObject

    @GET("/account/profile/watched")
    suspend fun getProfileWatchedIDs(
        @Header("Authorization") token: String?,
        @Query("use_custom_id") useCustomId: Boolean? = null
    ): JsonObject

    @GET("/account/profile/watched/{itemId}")
    suspend fun getProfileWatchedItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("use_custom_id") useCustomId: Boolean? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ): JsonObject

    /**
     * The position query key is sent with a capital P, exactly as written here.
     */
    @PUT("/account/profile/watched/{itemId}")
    suspend fun putProfileWatchedItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("Position") position: Int? = null,
        @Query("use_custom_id") useCustomId: Boolean? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ): Response<Unit>

    /**
     * Takes several ids in one call: itemIds = ["a", "b"] yields item_ids=a&item_ids=b.
     */
    @DELETE("/account/profile/watched")
    suspend fun deleteProfileWatchedItem(
        @Header("Authorization") token: String?,
        @Query("item_ids") itemIds: Array<String> = emptyArray(),
        @Query("use_custom_id") useCustomId: Boolean? = null
    ): Response<Unit>
}
