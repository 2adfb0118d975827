/*
 * Runs sign-in in two exchanges: a browser-based authorization through an identity provider, then
 * a code-for-token exchange that ends in a service token. authorize and cancelAuthentication go to
 * the provider. requestToken makes two calls in a fixed order on the IO dispatcher. First it gets
 * the provider token, then replaces the shared claim map in ServiceProviderRegistry with that
 * token's decoded payload. Its access token is then sent to the API service for the final token.
 * All remaining methods pass their arguments unchanged to the API service.
 */
package com.renrovo.android.iam.scale.service.identity.manager

import android.content.Context

import com.renrovo.android.iam.core.common.safe
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.utils.IAMUtils
import com.renrovo.android.iam.scale.internal.ServiceProviderRegistry
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.DeviceCodeResponse
import com.renrovo.android.iam.scale.models.LogoutRequestModel
import com.renrovo.android.iam.scale.models.ScaleTokenResponse
import com.renrovo.android.iam.scale.models.SwitchProfileRequestModel
import com.renrovo.android.iam.scale.models.TokenRequestModel
import com.renrovo.android.iam.scale.models.TokenResult
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.renrovo.android.iam.scale.service.identity.api.ScaleIdentityApiService
import com.renrovo.android.iam.scale.service.identity.providers.IdentityProvider
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AzureTokenRequest
import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Concrete implementation of the [IdentityService].
 * This class composes the high-level [IdentityProvider] (for ADB2C flow)
 * and the [ScaleIdentityApiService] (for underlying network calls)
 * to orchestrate the complete authentication workflow.
 */
internal class IdentityServiceManager(
    private val identityProvider: IdentityProvider,
    private val apiService: ScaleIdentityApiService
) : IdentityService {

    /**
     * Starts the authentication web flow.
     * Delegates to the [IdentityProvider].
     */
    override fun authorize(
        context: Context,
        config: Config,
        requestModel: AuthRequestModel,
        callback: ResultCallback<TokenResult>
    ) {
        // Nothing is returned here; any outcome is handed back through the callback by the
        // provider.
        identityProvider.authorize(context, config, requestModel, callback)
    }

    /**
     * Performs the full token exchange orchestration.
     */
    override suspend fun requestToken(request: TokenRequestModel, code: String): TokenResult {
        // Step 1: Request Azure token from the previously authorized web flow
        val azureRequest = AzureTokenRequest(
            tenantDirectory = request.tenantDirectory,
            policy = request.policy,
            clientId = request.clientId,
            scope = request.scope,
            redirectUri = request.redirectUri,
            codeVerifier = request.codeVerifier,
            code = code
        )

        ServiceProviderRegistry.logger?.d("Requesting Azure Token...")
        // If this call throws, the exception leaves requestToken before the registry is touched,
        // so the claims from the previous sign-in stay in place.
        val azureToken = withContext(Dispatchers.IO) { identityProvider.requestToken(azureRequest) }
        // The three fields go in access, refresh, type order. Each nullable field is passed
        // through safe() before the ServiceToken is built.
        val azureServiceToken = ServiceToken(azureToken.access_token.safe(), azureToken.refresh_token.safe(), azureToken.token_type.safe())
        // Clearing before putAll stops claims from an earlier token from surviving alongside the
        // new ones. If decoding or conversion throws after this line, the map is left empty.
        ServiceProviderRegistry.adb2cTokenData.clear()
        ServiceProviderRegistry.adb2cTokenData.putAll(IAMUtils.jsonObjToMap(azureServiceToken.getDecodedPayload()))

        // Step 2: Use Azure token to get the final Scale token
        ServiceProviderRegistry.logger?.d("Requesting Scale Token...")
        // A failure here still leaves the registry holding the new provider claims, although no
        // TokenResult is returned.
        val scaleToken =
            withContext(Dispatchers.IO) {
                // The provider access token is the last argument and acts as the credential for
                // the exchange. Only policy and deviceType among the request fields go through
                // safe().
                apiService.exchangeToken(
                    request.tenantId,
                    request.clientId,
                    request.policy.safe(),
                    request.deviceId,
                    request.deviceType.safe(),
                    azureToken.access_token.safe()
                )
            }

        // Step 3: Create the final result with the Scale tokens
        return TokenResult(
            scaleToken.accessToken.safe(),
            scaleToken.refreshToken.safe(),
            scaleToken.tokenType.safe()
        )
    }

    /**
     * Cancels an ongoing authentication flow.
     * Delegates to the [IdentityProvider].
     */
    override fun cancelAuthentication(context: Context) {
        // Only the provider is involved, so no API request is cancelled here.
        identityProvider.cancelAuthentication(context)
    }

    // --- Direct Delegation Methods to the API Service ---

    override suspend fun refreshToken(
        tenantId: String,
        clientId: String,
        refreshToken: String
    ): ScaleTokenResponse {
        // Unlike requestToken, no withContext is applied, so this runs in the caller's coroutine
        // context. The same holds for every method below.
        return apiService.refreshToken(tenantId, clientId, refreshToken)
    }

    override suspend fun switchProfile(tenantId: String,
        request: SwitchProfileRequestModel): ScaleTokenResponse {
        return apiService.switchProfile(tenantId, request)
    }

    override suspend fun signOut(
        tenantId: String,
        token: String,
        model: LogoutRequestModel
    ): Response<ResponseBody> {
        // A Retrofit Response is returned as is, so the caller must check isSuccessful; an HTTP
        // error status does not throw here.
        return apiService.signOut(tenantId, token, model)
    }

    override suspend fun getUserInfo(tenantId: String, token: String): UserInfoResponse {
        return apiService.getUserInfo(tenantId, token)
    }

    override suspend fun patchUserInfo(
        tenantId: String,
        token: String,
        requestModel: JsonObject
    ): Response<Unit> {
        // Success is judged only by the response status, since the body type is Unit.
        return apiService.patchUserInfo(tenantId, token, requestModel)
    }

    /**
     * The metadata comes back as a raw JsonObject with no model mapping.
     */
    override suspend fun getUserInfoMetadata(tenantId: String, token: String): JsonObject {
        return apiService.getUserInfoMetadata(tenantId, token)
    }

    override suspend fun createDeviceCode(
        tenantId: String,
        clientId: String,
        codeChallenge: String,
        codeChallengeMethod: String
    ): DeviceCodeResponse {
        return apiService.createDeviceCode(tenantId, clientId, codeChallenge, codeChallengeMethod)
    }

    override suspend fun pairedDeviceCode(
        tenantId: String,
        deviceCode: String,
        codeVerifier: String
    ): JsonObject {
        // The verifier should match the challenge that was sent to createDeviceCode for the same
        // device code.
        return apiService.pairedDeviceCode(tenantId, deviceCode, codeVerifier)
    }

}
