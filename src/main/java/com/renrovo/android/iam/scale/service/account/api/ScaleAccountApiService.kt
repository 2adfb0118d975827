/*
 * Declares the Retrofit contract for the account service under /account/v1/{tenantId}. Every call
 * is a suspend function that takes the Authorization header value and the tenant id, so callers
 * must supply both on each request. The token is sent verbatim, so any scheme prefix must already
 * be part of it. Reads return parsed bodies, while writes and deletes return Response<Unit> for
 * the caller to inspect.
 */
package com.renrovo.android.iam.scale.service.account.api

import com.renrovo.android.iam.scale.models.AccountParentalModel
import com.renrovo.android.iam.scale.models.AccountSettingsResponse
import com.renrovo.android.iam.scale.models.ConfirmationRequestModel
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths start with a slash, so Retrofit resolves them against the host of its base URL and drops
 * any path the base URL carries.
 */
interface ScaleAccountApiService {

    /**
     * Returning the body type directly means a non-2xx reply surfaces as a thrown HttpException
     * instead of a value.
     */
    @GET("/account/v1/{tenantId}/settings")
    suspend fun getAccountSettings(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String
    ): AccountSettingsResponse

    @DELETE("/account/v1/{tenantId}/settings/pin")
    suspend fun deleteAccountParental(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String
    ): Response<Unit>

    /**
     * Retrofit percent-encodes path values, so a bucket named a/b becomes the single segment
     * a%2Fb.
     */
    @GET("/account/v1/{tenantId}/preferences/{bucket}")
    suspend fun getAccountPreferencesBucket(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String
    ): JsonObject

    /**
     * Kotlin fills the default at the call site, so callers that omit language send lang=en.
     */
    @GET("/account/v1/{tenantId}/preferences/{bucket}/metadata")
    suspend fun getAccountPreferencesBucketMetadata(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Query("lang") language: String = "en",
    ): JsonObject

    /**
     * Response<Unit> keeps HTTP errors as values: the call returns normally on a 4xx or 5xx, and
     * callers must check isSuccessful themselves.
     */
    @DELETE("/account/v1/{tenantId}/preferences/{bucket}")
    suspend fun deleteAccountPreferencesBucket(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String
    ): Response<Unit>

    @GET("/account/v1/{tenantId}/preferences/{bucket}/{key}")
    suspend fun getAccountPreferencesBucketKey(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Path("key") key: String
    ): JsonObject

    @PUT("/account/v1/{tenantId}/preferences/{bucket}/{key}")
    suspend fun putAccountPreferencesBucketKey(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Path("key") key: String
    ): Response<Unit>

    @DELETE("/account/v1/{tenantId}/preferences/{bucket}/{key}")
    suspend fun deleteAccountPreferencesBucketKey(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Path("key") key: String
    ): Response<Unit>

    @PUT("/account/v1/{tenantId}/preferences/{bucket}")
    suspend fun putAccountPreferencesBucket(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Body payload: Map<String, @JvmSuppressWildcards Any>
    ): Response<Unit>

    /**
     * Writes the same settings/pin path that deleteAccountParental clears.
     */
    @PUT("/account/v1/{tenantId}/settings/pin")
    suspend fun putAccountParental(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: AccountParentalModel
    ): Response<Unit>

    @POST("/account/v1/{tenantId}/terms-of-use")
    suspend fun postTermsOfUse(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: ConfirmationRequestModel
    ): Response<Unit>

    @POST("/account/v1/{tenantId}/privacy-policy")
    suspend fun postPrivacyPolicy(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: ConfirmationRequestModel
    ): Response<Unit>

}
