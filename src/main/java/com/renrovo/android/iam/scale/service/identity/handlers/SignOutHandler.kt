/*
 * Signs the user out of the identity service for each cached token and reports the results as one
 * JSON string keyed by scope id. When a session exists, each eligible token gets its own sign-out
 * call on the IO dispatcher, and the reply text is collected into a map. Whatever the outcome,
 * including no session or an error, the shared adb2c token data and the session store are cleared
 * afterwards.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.internal.ServiceProviderRegistry
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.LogoutRequestModel
import com.renrovo.android.iam.scale.models.PolicyProvider
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.NoSessionFoundException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SignOutHandler(
    scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val apiService: IdentityService,
    private val policyProvider: PolicyProvider
) : BaseAuthRequestHandler<String>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<String>) {
        logger.d("Signing out...")
        try {
            // With no session, the callback gets NoSessionFoundException and no network call is
            // made, but the cleanup at the end still runs.
            if (sessionStore.isLoggedIn().not()) {
                logger.e("No Session found in cache.")
                callback.onError(NoSessionFoundException("No Session found in cache."))
            } else {
                val signoutMessageMap = mutableMapOf<String, String>()
                // The policy and redirect URI come from the tenant config, so every sign-out
                // request in the loop carries the same two values.
                with(config.idpTenant) {
                    val adb2cPolicy = policyProvider.getPolicy(policies)
                    val adb2cRedirectUrl = redirectUri
                    sessionStore.getTokenMap().forEach { (scope, serviceToken) ->
                        if (scope == TokenScopeType.SETTINGS_WRITE || scope == TokenScopeType.READ_WRITE || serviceToken.isExpired()) {
                            return@forEach
                        }
                        val accessToken = serviceToken.formattedAccessToken
                        val logoutRequestModel = LogoutRequestModel(adb2cRedirectUrl, adb2cPolicy)
                        val responseMessage = withContext(Dispatchers.IO) {
                            apiService.signOut(config.tenantId, accessToken, logoutRequestModel)
                        }.run {
                            // The fallback text is passed for when the reply yields no message of
                            // its own.
                            extractResponseMessage(this, "Signed out Successfully!")
                        }
                        signoutMessageMap[scope.id] = responseMessage
                    }
                }
                // If every token was skipped, the map is empty and its JSON is still delivered
                // through onSuccess.
                signoutMessageMap.toJson().also {
                    logger.d(it)
                    callback.onSuccess(it)
                }
            }
        } catch (exception: Exception) {
            // A failing call leaves the loop, so later tokens are not signed out and the partial
            // map is dropped. The error is turned into JSON and delivered through onError.
            ErrorHelper.ofException(exception).apply {
                exception.printStackTrace()
                toJson().also {
                    logger.e(it)
                    callback.onError(Exception(it))
                }
            }
        }
        // This sits after the try/catch so local state is wiped on success, on no session and on
        // failure alike.
        ServiceProviderRegistry.adb2cTokenData.clear()
        sessionStore.destroy()
    }
}
