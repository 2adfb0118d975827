/*
 * Declares the identity operations that request handlers call: coroutine methods for token
 * refresh, profile switching, user info, sign-out, token requests and the two-step device-code
 * pairing, plus a callback-based authorize that needs an Android Context and a matching
 * cancelAuthentication. In this document AuthRequestHandler drives authorize and
 * cancelAuthentication, and CreateDeviceCodeHandler calls createDeviceCode.
 */
package com.renrovo.android.iam.scale.service.identity.api

import android.content.Context
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.DeviceCodeResponse
import com.renrovo.android.iam.scale.models.LogoutRequestModel
import com.renrovo.android.iam.scale.models.ScaleTokenResponse
import com.renrovo.android.iam.scale.models.SwitchProfileRequestModel
import com.renrovo.android.iam.scale.models.TokenRequestModel
import com.renrovo.android.iam.scale.models.TokenResult
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response

interface IdentityService {
    suspend fun refreshToken(tenantId: String, clientId: String, refreshToken: String): ScaleTokenResponse
    suspend fun switchProfile(tenantId: String, request: SwitchProfileRequestModel): ScaleTokenResponse
    /**
     * Not suspending: the result arrives later through callback rather than on return, which is
     * why AuthRequestHandler wraps that callback to check and store the token before passing it
     * on.
     */
    fun authorize(context: Context, config: Config,
                          requestModel: AuthRequestModel, callback: ResultCallback<TokenResult>)
    /**
     * Takes the same kind of Context as authorize, so a handler can cancel using the context it
     * authorized with.
     */
    fun cancelAuthentication(context: Context)
    suspend fun getUserInfo(tenantId: String, token: String): UserInfoResponse
    suspend fun getUserInfoMetadata(tenantId: String, token: String): JsonObject
    suspend fun patchUserInfo(tenantId: String, token: String, requestModel: JsonObject): Response<Unit>
    suspend fun signOut(tenantId: String, token: String, model: LogoutRequestModel): Response<ResponseBody>
    suspend fun requestToken(request: TokenRequestModel, code: String): TokenResult
    /**
     * Sends only the PKCE challenge and its method; the matching verifier has to be kept by the
     * caller for pairedDeviceCode.
     */
    suspend fun createDeviceCode(tenantId: String, clientId: String, codeChallenge: String, codeChallengeMethod: String): DeviceCodeResponse
    /**
     * Completes pairing for a device code from createDeviceCode by sending the verifier whose
     * challenge was sent earlier, returning the raw JSON for the caller to read.
     */
    suspend fun pairedDeviceCode(tenantId: String, deviceCode: String, codeVerifier: String): JsonObject
}
