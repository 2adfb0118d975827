/*
 * Starts device-code pairing with PKCE. executeInternal builds a challenge from the configured
 * verifier and posts it, together with the tenant and client ids, on the IO dispatcher. It then
 * packages the response with the device id and the verifier into a DeviceCodeDTO, which carries
 * the verifier to the later pairedDeviceCode call. Any exception is turned into an error JSON
 * string and delivered as the message of a new Exception.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.DeviceCodeDTO
import com.renrovo.android.iam.scale.provider.PkceCodeChallengeFactory
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateDeviceCodeHandler(
        private val scope: CoroutineScope,
        private val config: Config,
        private val logger: ILogger,
        private val apiService: IdentityService,
        private val deviceId: String,
        private val pkceChallengeFactory: PkceCodeChallengeFactory = PkceCodeChallengeFactory()
) : BaseRequestHandler<DeviceCodeDTO>(scope, logger) {
    override suspend fun executeInternal(callback: ResultCallback<DeviceCodeDTO>) {
        logger.d("Getting DeviceCode from Handler...")
        try {
            val idpTenant = config.idpTenant
            val tenantId = config.tenantId
            val clientId = idpTenant.clientId
            // The factory receives idpTenant.codeVerifier, but the verifier used afterwards is
            // read back from its result, so the DTO holds whatever verifier the factory returned.
            val pkceChallenge = pkceChallengeFactory.create(idpTenant.codeVerifier)
            val codeVerifier = pkceChallenge.codeVerifier
            val codeChallenge = pkceChallenge.codeChallenge
            val codeChallengeMethod = pkceChallenge.codeChallengeMethod
            // Only the network call moves to Dispatchers.IO; once withContext returns, the
            // callback runs on the caller's dispatcher.
            val createdDeviceResponse = withContext(Dispatchers.IO) {
                apiService.createDeviceCode(
                        tenantId,
                        clientId,
                        codeChallenge,
                        codeChallengeMethod
                )
            }
            val deviceCodeDTO = DeviceCodeDTO(deviceId, codeVerifier, createdDeviceResponse)
            callback.onSuccess(deviceCodeDTO)
        } catch (e: Exception) {
            // Callers receive the error as JSON text in the message instead of the original
            // exception type, so they must parse that message rather than check exception classes.
            val errorJson = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(errorJson))
        }
    }

}
