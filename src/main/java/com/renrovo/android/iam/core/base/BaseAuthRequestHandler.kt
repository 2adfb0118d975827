/*
 * Adds session checks to the coroutine request handler, backed by a SessionStore. Subclasses can
 * stop work when no login is active and can read the stored access token, with a caller-given
 * fallback.
 */
package com.renrovo.android.iam.core.base

import com.renrovo.android.iam.core.common.safe
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.session.SessionStore
import kotlinx.coroutines.CoroutineScope

abstract class BaseAuthRequestHandler<T>(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val sessionStore: SessionStore,
) :
    BaseRequestHandler<T>(scope, logger) {

    /**
     * Logs and throws a plain Exception when the store reports no login, ending the calling code
     * at that point.
     */
    protected fun checkSession() {
        if (!sessionStore.isLoggedIn()) {
            logger.d("Token cannot be refreshed, session destroyed...")
            throw Exception("No Active Session token found...")
        }
    }

    /**
     * Returns alt when there is no stored token or its formatted access token is null.
     */
    fun getAccessToken(alt: String = ""): String {
        return sessionStore.getToken()?.formattedAccessToken.safe(alt)
    }
}
