/*
 * Refreshes the stored catalogue-read token: it sends that token's refresh token to the identity
 * service, saves the tokens that come back under the same scope, and passes them to the callback.
 * It runs as the executeInternal step of a BaseAuthRequestHandler and shares the SessionStore with
 * the other handlers, so later reads of this scope get the saved token. An exception from the
 * lookup, the network call or the save is turned into a JSON error string by ErrorHelper and
 * reported through callback.onError.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.safe
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TokenRefreshHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: IdentityService
) : BaseAuthRequestHandler<ServiceToken>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<ServiceToken>) {
        logger.d("Refreshing Token...")
        try {
            val tenantId = config.tenantId
            val clientId = config.idpTenant.clientId
            // This scope both reads the old token and saves the new one, so changing it here
            // changes both.
            val scopeType = TokenScopeType.CATALOGUE_READ
            val currentSavedToken = sessionStore.getToken(scopeType)
            // If no token is stored under this scope, an empty string is sent as the refresh token
            // and the request still goes out.
            val refreshToken = currentSavedToken?.refreshToken ?: ""

            // The network call runs on the IO dispatcher, and the response comes back to the
            // caller's context before the session is updated.
            val response = withContext(Dispatchers.IO) {
                apiService.refreshToken(
                    tenantId = tenantId,
                    clientId = clientId,
                    refreshToken = refreshToken
                )
            }

            // Each response field passes through safe() before it becomes part of the stored
            // token.
            val newToken = ServiceToken(
                accessToken = response.accessToken.safe(),
                refreshToken = response.refreshToken.safe(),
                tokenType = response.tokenType.safe()
            )

            val scopeId = newToken.getScopeId()
            // The token is saved before onSuccess, so a callback that reads the session already
            // finds the new token.
            sessionStore.saveToken(newToken, scopeType)

            logger.d("Token Refreshed Successfully - Scope: $scopeId!")
            callback.onSuccess(newToken)
        } catch (e: Exception) {
            // The converter turns the exception into a JSON string, which is wrapped in a new
            // Exception without the original as its cause.
            val error = ErrorHelper.ofException(e, converter).toJson()
            logger.e(e.message)
            callback.onError(Exception(error))
        }
    }
}
