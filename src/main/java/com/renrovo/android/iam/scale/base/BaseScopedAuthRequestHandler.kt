/*
 * Gives request handlers a shared check that picks a usable session token before their request
 * body runs. A subclass calls getOrThrowInvalidToken from a suspend context with its result
 * callback and a block that performs the request. The block runs only when a non-expired token is
 * found; otherwise the callback gets an error and the block never runs. The same session store is
 * also handed to the base handler.
 */
package com.renrovo.android.iam.scale.base

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.InvalidTokenScopeException
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.TokenExpiredException
import kotlinx.coroutines.CoroutineScope

abstract class BaseScopedAuthRequestHandler<T>(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val sessionStore: SessionStore
) : BaseAuthRequestHandler<T>(scope, logger, sessionStore) {

    /**
     * Runs [block] with a settings-write token, falling back to a read-write token.
     * Reports an error to [callback] if no such token exists or it has expired.
     */
    protected suspend fun <T> getOrThrowInvalidToken(
        callback: ResultCallback<T>,
        block: suspend (ServiceToken) -> Unit
    ) {
        // A READ_WRITE token is used only when no SETTINGS_WRITE token is stored.
        val token = sessionStore.getToken(TokenScopeType.SETTINGS_WRITE)
            ?: sessionStore.getToken(TokenScopeType.READ_WRITE)
            ?: run {
                logger.e("Can't find TOKEN with Scope = 'settings.write'.")
                callback.onError(InvalidTokenScopeException("Invalid Token. Required with Scope: settings.write"))
                // Because run is inline, this return leaves getOrThrowInvalidToken itself, so
                // block is skipped.
                return
            }

        // Expiry is checked only on the chosen token, so an expired SETTINGS_WRITE token fails
        // here even if a valid READ_WRITE token exists.
        if (token.isExpired()) {
            logger.e("TOKEN has expired.")
            callback.onError(TokenExpiredException("Token has expired."))
            return
        }

        block(token)
    }
}
