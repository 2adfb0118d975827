/*
 * Fetches the user's profile for the configured tenant from the identity service and passes the
 * parsed UserInfoResponse straight to the callback. It authenticates with the token returned by
 * the base handler's getAccessToken. A failure is turned into a JSON error string through
 * ErrorHelper and the converter and reported via onError. The class also supplies its own text for
 * the base handler's cancellation message.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserInfoHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: IdentityService
) : BaseAuthRequestHandler<UserInfoResponse>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<UserInfoResponse>) {
        logger.d("Getting UserInfo...")
        try {
            val tenantId = config.tenantId

            // getAccessToken is called inside the IO block, so the token lookup and the request
            // both run on the IO dispatcher. An exception from either lands in the same catch.
            val response = withContext(Dispatchers.IO) {
                val accessToken = getAccessToken()
                apiService.getUserInfo(
                    tenantId = tenantId,
                    token = accessToken
                )
            }

            logger.d("UserInfo received Successfully!")
            callback.onSuccess(response)
        } catch (e: Exception) {
            // The JSON error goes to the callback before the raw exception message is logged.
            val error = ErrorHelper.ofException(e, converter).toJson()
            callback.onError(Exception(error))
            logger.e(e.message)
        }
    }

    /**
     * Overrides the base handler's cancellation message for this request.
     */
    override fun getCancellationMsg() = "Cancelling UserInfo request..."
}
