/*
 * Fetches user-info metadata for the configured tenant as a raw Gson JsonObject and returns it to
 * the callback as a JSON string, so callers parse it themselves. Like the other handlers, it gets
 * the access token from the base class and makes the request on the IO dispatcher. It then reports
 * success or a JSON-formatted error through the callback. Unlike them, it builds the error with
 * ErrorHelper.ofException without a DataConverter.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserInfoMetadataHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val apiService: IdentityService
) : BaseAuthRequestHandler<String>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<String>) {
        logger.d("Getting UserInfoMetadata...")
        try {
            val tenantId = config.tenantId

            val response: JsonObject = withContext(Dispatchers.IO) {
                val accessToken = getAccessToken()
                apiService.getUserInfoMetadata(
                    tenantId = tenantId,
                    token = accessToken
                )
            }

            logger.d("UserInfoMetadata received Successfully!")
            // The JsonObject is serialized with toJson so the result matches the handler's String
            // type parameter.
            callback.onSuccess(response.toJson())
        } catch (e: Exception) {
            // The stack trace is printed as well as the JSON error being logged.
            e.printStackTrace()
            val error = ErrorHelper.ofException(e).toJson()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }
}
