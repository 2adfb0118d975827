/*
 * Declares the Retrofit interface for the profile endpoints, with one suspend function per HTTP
 * call. Every function takes the Authorization header value and a tenant id path segment, and some
 * add a profile id, bucket, key or JSON body. The list, settings and preference reads and
 * secondary-profile creation return a deserialized value, and as Retrofit suspend functions they
 * throw HttpException on a non-2xx status. Every other call returns Response<Unit>, which leaves
 * checking the status to the caller.
 */
package com.renrovo.android.iam.scale.service.profile.api

import com.renrovo.android.iam.scale.models.CreateProfileResponse
import com.renrovo.android.iam.scale.models.PinRequestModel
import com.renrovo.android.iam.scale.models.PinUpdateRequestModel
import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The token is written into the Authorization header exactly as passed, so any scheme prefix must
 * already be part of the string.
 */
interface ScaleProfileApiService {

    /**
     * The leading slash makes Retrofit resolve each path from the root of the base URL's host, so
     * any path segments in the base URL are dropped.
     */
    @GET("/profile/v1/{tenantId}/list")
    suspend fun getProfileList(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String
    ): List<ProfileModel>

    /**
     * Returns the model directly, so a missing or failed response surfaces as an exception rather
     * than a null.
     */
    @GET("/profile/v1/{tenantId}/settings")
    suspend fun getProfileSettings(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String
    ): ProfileModel

    /**
     * Wrapping Unit in Response accepts an empty reply body while still exposing the status code.
     */
    @PATCH("/profile/v1/{tenantId}/settings")
    suspend fun patchProfileSettings(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: ProfileModel
    ): Response<Unit>

    @PUT("/profile/v1/{tenantId}/settings/pin")
    suspend fun putProfileSettingsPin(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: PinUpdateRequestModel
    ): Response<Unit>

    // Retrofit's @DELETE does not allow a @Body, so the generic form is used
    @HTTP(method = "DELETE", path = "/profile/v1/{tenantId}/settings/pin", hasBody = true)
    suspend fun deleteProfileSettingsPin(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: PinRequestModel
    ): Response<Unit>

    /**
     * This is the only write call that returns a parsed body; a non-2xx reply throws instead of
     * yielding a Response.
     */
    @POST("/profile/v1/{tenantId}/secondary")
    suspend fun createSecondaryProfile(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Body requestModel: ProfileRequestModel
    ): CreateProfileResponse

    @DELETE("/profile/v1/{tenantId}/secondary/{profileId}")
    suspend fun deleteSecondaryProfile(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("profileId") profileId: String
    ): Response<Unit>

    /**
     * Declared as Any, so the shape of the returned object depends entirely on the converter
     * Retrofit was built with.
     */
    @GET("/profile/v1/{tenantId}/preferences/{bucket}")
    suspend fun getProfileSettingsPreferencesBucket(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String
    ): Any

    @PUT("/profile/v1/{tenantId}/preferences/{bucket}")
    suspend fun putProfileSettingsPreferencesBucket(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String
    ): Response<Unit>

    @DELETE("/profile/v1/{tenantId}/preferences/{bucket}")
    suspend fun deleteProfileSettingsPreferencesBucket(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String
    ): Response<Unit>

    /**
     * Bucket and key are encoded separately. For example, a key of a/b is sent as a%2Fb and stays
     * one segment.
     */
    @GET("/profile/v1/{tenantId}/preferences/{bucket}/{key}")
    suspend fun getProfileSettingsPreferencesBucketKey(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Path("key") key: String
    ): Any

    @PUT("/profile/v1/{tenantId}/preferences/{bucket}/{key}")
    suspend fun putProfileSettingsPreferencesBucketKey(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Path("key") key: String
    ): Response<Unit>

    @DELETE("/profile/v1/{tenantId}/preferences/{bucket}/{key}")
    suspend fun deleteProfileSettingsPreferencesBucketKey(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("bucket") bucket: String,
        @Path("key") key: String
    ): Response<Unit>


    // Guarded Profile
    @PUT("/profile/v1/{tenantId}/{profileId}/settings-guarded/pin")
    suspend fun putProfileSettingsGuarded(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("profileId") profileId: String,
        @Body requestModel: PinUpdateRequestModel
    ): Response<Unit>

    /**
     * This guarded PIN delete carries no body, whereas the unguarded PIN delete above must send a
     * PinRequestModel.
     */
    @DELETE("/profile/v1/{tenantId}/{profileId}/settings-guarded/pin")
    suspend fun deleteProfileSettingsGuarded(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("profileId") profileId: String
    ): Response<Unit>

    /**
     * The body is a whole ProfileModel as in the unguarded patch, but the profile id in the path
     * selects which profile is changed.
     */
    @PATCH("/profile/v1/{tenantId}/{profileId}/settings-guarded")
    suspend fun patchProfileSettingsGuarded(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String,
        @Path("profileId") profileId: String,
        @Body requestModel: ProfileModel
    ): Response<Unit>
}
