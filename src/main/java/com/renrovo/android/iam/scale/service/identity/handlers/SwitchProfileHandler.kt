/*
 * Switches the signed-in account to another profile and replaces the cached catalogue token with
 * the one returned. The current token's refresh token, the profile id and the optional pin go to
 * the identity service on the IO dispatcher. The reply becomes a ServiceToken that is saved under
 * CATALOGUE_READ and handed to the callback. Any exception is converted to a JSON error and passed
 * to onError, and nothing is saved in that case.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.common.safe
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.ScaleTokenResponse
import com.renrovo.android.iam.scale.models.SwitchProfileRequestModel
import com.renrovo.android.iam.scale.service.identity.api.IdentityService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SwitchProfileHandler(
    scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val apiService: IdentityService,
    private val profileId: String,
    private val pin: String?
) : BaseRequestHandler<ServiceToken>(scope, logger) {

    override fun getCancellationMsg(): String = "Request cancelled!"

    override suspend fun executeInternal(callback: ResultCallback<ServiceToken>) {
        logger.d("Switching Profile...")
        try {
            val switchProfileResponseModel: ScaleTokenResponse = with(config) {
                // The value sent is the stored refresh token, not the access token. With no stored
                // token or no refresh token, an empty string is sent and the service decides the
                // outcome.
                val accessToken = sessionStore.getToken()?.refreshToken.orEmpty()
                val switchProfileRequestModel = SwitchProfileRequestModel(profileId, pin, accessToken)
                withContext(Dispatchers.IO) {
                    apiService.switchProfile(tenantId, switchProfileRequestModel)
                }
            }
            // Only these three response fields are copied, each passed through safe() before the
            // token is built.
            val serviceToken = ServiceToken(
                accessToken = switchProfileResponseModel.accessToken.safe(),
                refreshToken = switchProfileResponseModel.refreshToken.safe(),
                tokenType = switchProfileResponseModel.tokenType.safe()
            )
            val scope = serviceToken.getScopeId()
            // The new token always overwrites the CATALOGUE_READ slot whatever scope it reports;
            // the scope id read above is only logged.
            sessionStore.saveToken(serviceToken, TokenScopeType.CATALOGUE_READ)
            logger.d("Profile switched Successfully - Scope: $scope!")
            callback.onSuccess(serviceToken)
        } catch (exception: Exception) {
            // The stack trace is printed before the error is converted, so it appears even if
            // building the JSON error fails.
            exception.printStackTrace()
            ErrorHelper.ofException(exception).apply {
                toJson().also {
                    logger.e(it)
                    callback.onError(Exception(it))
                }
            }
        }
    }
}
