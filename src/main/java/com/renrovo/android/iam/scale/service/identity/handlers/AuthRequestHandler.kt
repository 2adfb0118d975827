/*
 * Runs the interactive authorization flow and keeps one session from mixing accounts. execute
 * hands a wrapping callback to IdentityService.authorize; on success it builds a ServiceToken and,
 * if a session exists, compares its account id with every stored token. A mismatch destroys the
 * session and reports TokenConflictException, otherwise the token is saved under the request's
 * scope type and forwarded. Errors pass straight through, and cancel delegates to
 * cancelAuthentication.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.TokenResult
import com.renrovo.android.iam.scale.provider.ContextProvider
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.TokenConflictException
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel

internal class AuthRequestHandler(
        private val contextProvider: ContextProvider,
        private val config: Config,
        private val sessionStore: SessionStore,
        private val logger: ILogger,
        private val apiService: IdentityService,
        private val requestModel: AuthRequestModel
) : RequestHandler<ServiceToken> {

    /**
     * Returns at once; the outcome reaches callback only after authorize calls back, so the
     * session is not updated when execute returns.
     */
    override fun execute(callback: ResultCallback<ServiceToken>) {
        logger.d("Handling Auth Request...")
        val authorizeCallback = object : ResultCallback<TokenResult> {
            override fun onSuccess(response: TokenResult) {
                val receivedToken = ServiceToken(
                        response.accessToken,
                        response.refreshToken,
                        response.tokenType
                )
                logger.d("Token received successfully: ${receivedToken.getDecodedPayload().toString(2)}")
                // The account comparison only happens when a session already exists; a first login
                // is saved without any check.
                if (sessionStore.isLoggedIn()) {
                    val tokenMap = sessionStore.getTokenMap()
                    // all() requires every stored token to match the new one: stored A and A with
                    // new A passes, stored A and B with new A fails, and an empty map passes.
                    val savedAndReceivedAccountsMatch = tokenMap.values.all { token ->
                        token.getAccountId() == receivedToken.getAccountId()
                    }
                    if (!savedAndReceivedAccountsMatch) {
                        logger.e("New and saved Tokens don't belong to the same account. Destroying session..")
                        // The session is destroyed before the error is reported and the new token
                        // is never saved, so after a conflict the caller has no session at all.
                        sessionStore.destroy()
                        callback.onError(TokenConflictException("New and saved Tokens don't belong to the same account. Destroying session.."))
                        return
                    }
                }
                // The token is stored under the scope type carried by requestModel, the same model
                // that was passed to authorize.
                sessionStore.saveToken(receivedToken, requestModel.scopeProvider.scopeType)
                logger.d("Token saved to session.")

                callback.onSuccess(receivedToken)
            }

            override fun onError(throwable: Throwable) {
                logger.e("Failed to receive Token! ${throwable.message}")
                callback.onError(throwable)
            }
        }
        apiService.authorize(contextProvider.context, config, requestModel, authorizeCallback)
    }

    /**
     * Always returns true, whatever the reason and whether or not a flow is running.
     */
    override fun cancel(reason: String): Boolean {
        apiService.cancelAuthentication(contextProvider.context)
        return true
    }
}
