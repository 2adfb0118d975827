/*
 * Deletes the signed-in account. It gets a token through the base auth handler, posts the removal
 * request for the configured tenant on the IO dispatcher, and on success destroys the local
 * session before reporting true. Failed responses and thrown exceptions both become error messages
 * sent through onError.
 */
package com.renrovo.android.iam.scale.service.webhooks.handlers

import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.base.BaseScopedAuthRequestHandler
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.webhooks.api.ScaleWebhooksApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteAccountHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    internal val apiService: ScaleWebhooksApiService
) : BaseScopedAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting Account...")
        try {
            // The block runs with the token from getOrThrowInvalidToken, and any exception that
            // escapes it, including from the network call, lands in the catch below.
            getOrThrowInvalidToken(callback) { token ->
                val tenantId = config.tenantId
                val formattedAccessToken = token.formattedAccessToken
                // Running the call on Dispatchers.IO keeps the blocking network work off the
                // caller's dispatcher.
                val response = withContext(Dispatchers.IO) {
                    apiService.deleteAccount(formattedAccessToken, tenantId)
                }

                if (response.isSuccessful) {
                    logger.d("Account deleted Successfully!")
                    // The session is destroyed only after the server confirms deletion, so a
                    // failed request leaves the user signed in.
                    sessionStore.destroy()
                    callback.onSuccess(true)
                } else {
                    val errorMsg = ErrorHelper.ofResponse(response, converter, "Can't delete Account.")
                    logger.e(errorMsg)
                    callback.onError(Exception(errorMsg))
                }
            }
        } catch (e: Exception) {
            // The exception becomes a JSON message wrapped in a new Exception, so callers never
            // receive the original exception type.
            val errorMsg = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(errorMsg)
            callback.onError(Exception(errorMsg))
        }
    }

}
