/*
 * Declares the Retrofit endpoints for the signed-in profile and for a paged profile list, and both
 * return the raw JSON body as a Gson JsonObject.
 */
package com.renrovo.android.nightwatch.service.profile.api

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface NwProfileApiService {

    /**
     * The leading slash makes this path absolute, so it resolves against the host root and not
     * against any path in the base URL. A null token leaves out the Authorization header.
     */
    @GET("/account/profile")
    suspend fun getProfile(
        @Header("Authorization") token: String?
    ): JsonObject

    /**
     * Only page and page_size are always sent, and null values drop their query parameter. Each
     * array becomes one repeated parameter per element, so ids of [a, b] gives ids=a&ids=b and an
     * empty array sends nothing.
     */
    @GET("/account/profile/list")
    suspend fun getProfileList(
        @Header("Authorization") token: String?,
        @Query("ids") ids: Array<String> = arrayOf(),
        @Query("include") include: Array<String> = arrayOf(),
        @Query("show_item_type") showItemType: String? = null,
        @Query("order_by") orderBy: String? = null,
        @Query("completed") completed: Boolean? = null,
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
        @Query("ff") ff: Array<String> = arrayOf()
    ): JsonObject

}
