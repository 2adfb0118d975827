/*
 * Retrofit interface for the tenant-scoped identity HTTP endpoints; every path starts with
 * /identity/v1/{tenantId}, filled from the tenantId argument. Form-encoded calls send their @Field
 * values as a form body, the others send a @Body model as JSON, and authenticated calls pass the
 * Authorization header value exactly as given, so callers must include any scheme prefix. Methods
 * returning a model throw on a non-2xx status under Retrofit's suspend rules, while those
 * returning Response hand back the status for the caller to inspect.
 */
package com.renrovo.android.iam.scale.service.identity.api

import com.renrovo.android.iam.scale.models.DeviceCodeChallengeResponse
import com.renrovo.android.iam.scale.models.DeviceCodeResponse
import com.renrovo.android.iam.scale.models.LogoutRequestModel
import com.renrovo.android.iam.scale.models.RegistrationModel
import com.renrovo.android.iam.scale.models.ScaleTokenResponse
import com.renrovo.android.iam.scale.models.SwitchProfileRequestModel
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ScaleIdentityApiService {
    @FormUrlEncoded
    @POST("/identity/v1/{tenantId}/auth/device/code")
    suspend fun createDeviceCode(
            @Path("tenantId") tenantId: String?,
            @Field("client_id") clientId: String?,
            @Field("code_challenge") codeChallenge: String?,
            @Field("code_challenge_method") codeChallengeMethod: String?
    ): DeviceCodeResponse

    /**
     * Shares the /auth/token path with exchangeToken; only the grant_type field tells them apart,
     * and its default selects the refresh grant, since IdentityService.refreshToken has no grant
     * type parameter.
     */
    @FormUrlEncoded
    @POST("/identity/v1/{tenantId}/auth/token")
    suspend fun refreshToken(
        @Path("tenantId") tenantId: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String ="refresh_token"
    ): ScaleTokenResponse

    /**
     * Password login: the credentials and the device's id, type and name all go as form fields,
     * with scopeType sent under the scope field name.
     */
    @FormUrlEncoded
    @POST("/identity/v1/{tenantId}/auth/login")
    suspend fun login(
            @Path("tenantId") tenantId: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("scope") scopeType: String,
            @Field("device_id") deviceId: String,
            @Field("device_type") deviceType: String,
            @Field("device_name") deviceName: String
    ): ScaleTokenResponse

    /**
     * Unlike login, registration sends a JSON body built from RegistrationModel, yet it returns
     * tokens in the same ScaleTokenResponse shape.
     */
    @POST("/identity/v1/{tenantId}/auth/register")
    suspend fun register(
            @Path("tenantId") tenantId: String,
            @Body body: RegistrationModel,
    ): ScaleTokenResponse

    @GET("/identity/v1/{tenantId}/userinfo")
    suspend fun getUserInfo(@Path("tenantId") tenantId: String, @Header("Authorization") token: String): UserInfoResponse

    @GET("/identity/v1/{tenantId}/userinfo/metadata")
    suspend fun getUserInfoMetadata(@Path("tenantId") tenantId: String, @Header("Authorization") token: String): JsonObject

    /**
     * Response<Unit> throws away the body, so success is judged only from the status code by the
     * caller.
     */
    @PATCH("/identity/v1/{tenantId}/userinfo")
    suspend fun patchUserInfo(@Path("tenantId") tenantId: String, @Header("Authorization") token: String, @Body requestModel: JsonObject): Response<Unit>

    /**
     * Returns the raw ResponseBody unparsed, leaving both the status check and any reading of the
     * body to the caller.
     */
    @POST("/identity/v1/{tenantId}/auth/logout")
    suspend fun signOut(@Path("tenantId") tenantId: String, @Header("Authorization")  token: String, @Body body: LogoutRequestModel): Response<ResponseBody>

    /**
     * Fetches the tenant's OpenID discovery document as untyped JSON, sending the Authorization
     * header as well.
     */
    @GET("/identity/v1/{tenantId}/.well-known/openid-configuration")
    suspend fun getOpenIdConfiguration(@Path("tenantId") tenantId: String, @Header("Authorization") token: String): JsonObject

    @POST("/identity/v1/{tenantId}/auth/profile")
    suspend fun switchProfile(@Path("tenantId") tenantId: String, @Body body: SwitchProfileRequestModel): ScaleTokenResponse

    /**
     * The two defaults are the standard token-exchange grant and the access-token subject type, so
     * token is treated as an access token to swap for new tokens tied to the given policy, device
     * id and device type.
     */
    @FormUrlEncoded
    @POST("/identity/v1/{tenantId}/auth/token")
    suspend fun exchangeToken(
            @Path("tenantId") tenantId: String,
            @Field("client_id") clientId: String,
            @Field("policy") policyName: String,
            @Field("device_id") deviceId: String,
            @Field("device_type") deviceType: String,
            @Field("subject_token") token: String,
            @Field("subject_token_type") tokenType: String = "urn:ietf:params:oauth:token-type:access_token",
            @Field("grant_type") grantType: String = "urn:ietf:params:oauth:grant-type:token-exchange"
    ): ScaleTokenResponse

    /**
     * Deprecated remote-activation step that submits a user_code together with a code; a response
     * status is all it returns.
     */
    @FormUrlEncoded
    @POST("/identity/v1/{tenantId}/auth/device/code/activate")
    @Deprecated("Endpoint used for Remote activation")
    suspend fun deviceCodeActivate(@Path("tenantId") tenantId: String?, @Field("user_code") userCode: String, @Field("code") code: String): Response<Unit>

    /**
     * Deprecated remote step that looks up a challenge by user_code alone.
     */
    @FormUrlEncoded
    @POST("/identity/v1/{tenantId}/auth/device/code/challenge")
    @Deprecated("Endpoint used for Remote code challenge access ")
    suspend fun deviceCodeChallenge(@Path("tenantId") tenantId: String?, @Field("user_code") userCode: String): DeviceCodeChallengeResponse

    /**
     * Second half of pairing: posts the device_code from createDeviceCode with its code_verifier,
     * returning untyped JSON for the caller to interpret.
     */
    @FormUrlEncoded
    @POST("/identity/v1/{tenantId}/auth/device")
    suspend fun pairedDeviceCode(
            @Path("tenantId") tenantId: String?,
            @Field("device_code") deviceCode: String,
            @Field("code_verifier") codeVerifier: String
    ): JsonObject
}
