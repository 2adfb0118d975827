/*
 * Declares the Retrofit endpoints for a profile's continue-watching list, one continue-watching
 * entry, and the next or previous item relative to a given item. Each call is a suspend function
 * that returns the raw Gson JsonObject body, so parsing is left to the caller. The Authorization
 * header and the optional filters (rating, device, segments, lang, audience, ff) are repeated on
 * every method so one request model can feed any of them. Because each path starts with "/",
 * Retrofit resolves it against the host root of the base URL, and any path segment in that base
 * URL is dropped.
 */
package com.renrovo.android.nightwatch.service.continuewatching.api

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface NwContinueWatchingApiService {
    /**
     * Paged list in which page and page_size have no defaults and must always be given. Retrofit
     * leaves out a query parameter whose value is null, and it leaves out the Authorization header
     * the same way when token is null.
     */
    @GET("/account/profile/continue-watching/list")
    suspend fun getProfileContinueWatchingList(
        @Header("Authorization") token: String?,
        @Query("include") include: Array<String> = emptyArray(),
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("show_item_type") showItemType: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ) : JsonObject

    /**
     * itemId is path-encoded into the URL, so a slash or space in an id is escaped rather than
     * changing the route.
     */
    @GET("/account/profile/continue-watching/{itemId}")
    suspend fun getProfileContinueWatchingItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
        ) : JsonObject

    /**
     * Next item for the signed-in profile, where expand is passed through unchanged.
     * getProfilePreviousItem below takes the same parameters for the opposite direction.
     */
    @GET("/account/profile/items/{itemId}/next")
    suspend fun getProfileNextItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("expand") expand: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ) : JsonObject

    @GET("/account/profile/items/{itemId}/previous")
    suspend fun getProfilePreviousItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("expand") expand: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ) : JsonObject

    /**
     * Same query shape as the profile next/previous calls, but on the /items route rather than
     * under /account/profile.
     */
    @GET("/items/{itemId}/next")
    suspend fun getNextItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("expand") expand: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ) : JsonObject

    @GET("/items/{itemId}/previous")
    suspend fun getPreviousItem(
        @Header("Authorization") token: String?,
        @Path("itemId") itemId: String,
        @Query("expand") expand: String? = null,
        @Query("max_rating") maxRating: String? = null,
        @Query("sub") sub: String? = null,
        @Query("device") device: String? = null,
        @Query("segments") segments: Array<String> = emptyArray(),
        @Query("lang") lang: String? = null,
        @Query("audience") audience: String? = null,
        @Query("ff") ff: Array<String> = emptyArray()
    ): JsonObject
}
