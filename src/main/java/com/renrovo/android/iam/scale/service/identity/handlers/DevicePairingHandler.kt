package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.DevicePairRequestModel
import com.renrovo.android.iam.scale.models.TokenRequestModel
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handler responsible for pairing a device and obtaining a service token
 * using a device code flow.
 *
 * This class:
 * 1. Requests a pairing code using the device code.
 * 2. Retrieves the corresponding `pairDeviceCode` from the response.
 * 3. Builds a `TokenRequestModel` with tenant, client, and policy details
 *    from the configuration.
 * 4. Retrieves access and refresh tokens using the code.
 * 5. Saves the resulting token to the session storage and returns it
 *    via the callback.
 *
 * @property config SDK configuration containing tenant and policy information.
 * @property sessionStore Storage for session tokens and other session data.
 * @property logger Logger for debugging and error logging.
 * @property converter Data converter for parsing responses/errors.
 * @property apiService Identity service used to make device pairing API calls.
 */
class DevicePairingHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: IdentityService,
    private val requestModel: DevicePairRequestModel
) : BaseAuthRequestHandler<ServiceToken>(scope, logger, sessionStore) {
    override suspend fun executeInternal(callback: ResultCallback<ServiceToken>) {
        logger.d("Paring Device...")

        try {
            val tenantId = config.tenantId
            val idpTenant = config.idpTenant
            val devideCode = requestModel.deviceCode
            // A verifier supplied with the request wins, and the tenant's configured verifier is
            // the fallback. The same value goes to both the pairing call and the token request, so
            // the two must stay in step.
            val codeVerifier = requestModel.codeVerifier ?: idpTenant.codeVerifier

            // 1. Request a pairing code using the device code from the model
            val deviceCodeResponse = withContext(Dispatchers.IO) {
                apiService.pairedDeviceCode(tenantId, devideCode, codeVerifier)
            }

            // 2. Retrieve the pairing code
            val pairDeviceCode: String = deviceCodeResponse["code"].asString
            logger.d("Device Pair code Found!")

            val tenantName: String = idpTenant.tenantName
            val tenantDirectory: String = idpTenant.tenantDirectory
            val clientId: String = idpTenant.clientId
            val redirectUri: String = idpTenant.redirectUri
            val deviceId: String = requestModel.deviceId

            // 3. Select the appropriate policy from tenants.policies using the policy provider from the model
            val policy = requestModel.policyProvider.getPolicy(idpTenant.policies)

            // 4. Retrieve the scope using the scope provider from the model
            val scope = requestModel.scopeProvider.format(idpTenant)

            // 5. Build the token request model
            val model = TokenRequestModel(
                clientId = clientId,
                tenantName = tenantName,
                tenantId = tenantId,
                tenantDirectory = tenantDirectory,
                policy = policy,
                scope = scope,
                redirectUri = redirectUri,
                codeVerifier = codeVerifier,
                deviceId = deviceId,
                deviceType = config.deviceType,
            )

            // 6. Retrieve access and refresh tokens
            val tokenResponse = withContext(Dispatchers.IO) {
                // Exchanges the pairing code from step 2, not the original device code, for
                // tokens.
                apiService.requestToken(model, pairDeviceCode)
            }

            val token = ServiceToken(
                tokenResponse.accessToken,
                tokenResponse.refreshToken,
                tokenResponse.tokenType
            )

            logger.d("Device paired and authenticated Successfully!")

            // 7. Save the resulting tokens to session storage and return them via the callback
            sessionStore.saveToken(token, requestModel.scopeProvider.scopeType)
            callback.onSuccess(token)
        } catch (e: Exception) {
            // Handle any exception and report it through the callback
            val error = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(error))
        }
    }
}
