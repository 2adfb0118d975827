/*
 * Declares the Retrofit calls for resume points. Each call sends the caller's token unchanged as
 * the Authorization header and puts the tenant id in the path. Every path starts with a slash, so
 * Retrofit resolves it from the host of the base URL and drops any path the base URL has.
 */
package com.renrovo.android.iam.scale.service.resumepoints.api

import com.renrovo.android.iam.scale.models.ResumePointModel
import com.renrovo.android.iam.scale.models.ResumePointsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScaleResumePointsApiService {

    /**
     * Returns the body directly, so a non-2xx reply is thrown as an HttpException instead of being
     * returned.
     */
    @GET("/resume-points/v1/{tenantId}/content/{contentId}")
    suspend fun getContent(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("contentId") contentId: String
    ): ResumePointModel

    /**
     * The Response wrapper means a non-2xx status does not throw; the caller must check
     * isSuccessful.
     */
    @DELETE("/resume-points/v1/{tenantId}/content/{contentId}")
    suspend fun deleteContent(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("contentId") contentId: String
    ): Response<Unit>

    @PUT("/resume-points/v1/{tenantId}/content")
    suspend fun putContent(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: ResumePointModel
    ): Response<Unit>

    @GET("/resume-points/v1/{tenantId}/content/list")
    suspend fun getResumePointList(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Query("page") page : Int,
        @Query("page_size") pageSize: Int
    ): ResumePointsResponse

}
