/*
 * Declares the Retrofit endpoints for a user's bookmarks under /account/profile/bookmarks: read
 * the ID set, page through the full list, and get, add or remove one item by the id in the path.
 * Every call sends the token as the Authorization header, and Retrofit leaves that header out when
 * the token is null. The item calls share the same optional filter queries. The read calls return
 * raw Gson JsonObject bodies, while put and delete return Response<Unit> so that the caller checks
 * the status itself.
 */
package com.renrovo.android.nightwatch.service.bookmark.api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Handlers call these methods with named arguments, so renaming a parameter breaks those calls as
 * well as the annotations.
 */
interface NwBookmarkApiService {
    /**
     * Retrieve the list of bookmarked ids for the current user
     *
     * @param token Authorization token
     *
     */
    @GET("/account/profile/bookmarks")
    suspend fun getBookmarkIDs(@Header("Authorization") token: String?): JsonObject

    /**
     * Retrieve the list of bookmarked items for the current user
     *
     * @param token Authorization token
     * @param page the page of bookmarks
     * @param pageSize the number of bookmarks for page
     */
    @GET("/account/profile/bookmarks/list")
    suspend fun getBookmarkList(@Header("Authorization")
                                token: String?,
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
                                @Query("ff") ff: Array<String> = arrayOf()): JsonObject

    /**
     * Because this suspend call returns the parsed JsonObject directly, Retrofit throws
     * HttpException on a non-2xx status instead of returning a body; null query values are dropped
     * and each array element becomes its own repeated parameter.
     */
    @GET("/account/profile/bookmarks/{itemId}")
    suspend fun getBookmark(@Header("Authorization")
                            token: String?,
                            @Path("itemId") itemId: String,
                            @Query("max_rating") maxRating: String? = null,
                            @Query("sub") sub: String? = null,
                            @Query("device") device: String? = null,
                            @Query("segments") segments: Array<String> = arrayOf(),
                            @Query("lang") lang: String? = null,
                            @Query("audience") audience: String? = null,
                            @Query("ff") ff: Array<String> = arrayOf()): JsonObject

    /**
     * As a Response<Unit>, the call does not throw on an error status, so a caller must check
     * isSuccessful; the empty body is not parsed.
     */
    @PUT("/account/profile/bookmarks/{itemId}")
    suspend fun putBookmark(@Header("Authorization")
                            token: String?,
                            @Path("itemId") itemId: String,
                            @Query("max_rating") maxRating: String? = null,
                            @Query("sub") sub: String? = null,
                            @Query("device") device: String? = null,
                            @Query("segments") segments: Array<String> = arrayOf(),
                            @Query("lang") lang: String? = null,
                            @Query("audience") audience: String? = null,
                            @Query("ff") ff: Array<String> = arrayOf()): Response<Unit>

    /**
     * Uses the same path and queries as putBookmark, and likewise reports an error status through
     * the Response rather than by throwing.
     */
    @DELETE("/account/profile/bookmarks/{itemId}")
    suspend fun deleteBookmark(@Header("Authorization")
                               token: String?,
                               @Path("itemId") itemId: String,
                               @Query("max_rating") maxRating: String? = null,
                               @Query("sub") sub: String? = null,
                               @Query("device") device: String? = null,
                               @Query("segments") segments: Array<String> = arrayOf(),
                               @Query("lang") lang: String? = null,
                               @Query("audience") audience: String? = null,
                               @Query("ff") ff: Array<String> = arrayOf()): Response<Unit>
}
