/*
 * Declares the Retrofit endpoints for a tenant's watch list. Each call sends the caller's token in
 * the Authorization header and the tenant id as a path segment. Put and delete return
 * Response<Unit>, so callers must check the status themselves. The two reads return decoded bodies
 * instead, and for those Retrofit throws on a non-2xx status.
 */
package com.renrovo.android.iam.scale.service.watchlist.api

import com.renrovo.android.iam.scale.models.WatchListResponse
import com.renrovo.android.iam.scale.models.WatchModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ScaleWatchListApiService {

    @PUT("/watchlist/v1/{tenantId}/content")
    suspend fun putContent(@Header("Authorization") token: String,
                           @Path("tenantId") tenantId: String?,
                           @Body requestModel: WatchModel): Response<Unit>

    @GET("/watchlist/v1/{tenantId}/content/{contentId}")
    suspend fun getContent(@Header("Authorization") token: String,
                           @Path("tenantId") tenantId: String?,
                           @Path("contentId") contentId: String): WatchModel

    /**
     * Paging goes out as query values, for example page 2 with pageSize 20 becomes
     * ?page=2&page_size=20.
     */
    @GET("/watchlist/v1/{tenantId}/content/list")
    suspend fun getWatchList(@Header("Authorization") token: String,
                             @Path("tenantId") tenantId: String?,
                             @Query("page") page: Int,
                             @Query("page_size") pageSize: Int): WatchListResponse

    @DELETE("/watchlist/v1/{tenantId}/content/{contentId}")
    suspend fun deleteContent(@Header("Authorization") token: String,
                              @Path("tenantId") tenantId: String?,
                              @Path("contentId") contentId: String): Response<Unit>

}
