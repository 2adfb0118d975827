/*
 * Fetches the current profile each time the handler executes. It resolves an access token, calls
 * the profile endpoint on the IO dispatcher, and reports either the JSON body or a failure through
 * the callback.
 */
package com.renrovo.android.nightwatch.service.profile.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.profile.api.NwProfileApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwGetProfileHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwProfileApiService,
    private val tokenResolver: TokenResolver
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting Profile...")
        try {
            // The token is resolved inside the try, so a failure while getting it reaches onError
            // the same way a network failure does.
            val token = tokenResolver.getAccessToken()

            val response: JsonObject = withContext(Dispatchers.IO) {
                apiService.getProfile(token)
            }

            logger.d("Profile received Successfully!")
            callback.onSuccess(response)

        } catch (e: Exception) {
            val exceptionError = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            // If the extracted error has a message, the caller gets a new Exception that carries
            // only that message, without the original cause or stack trace. Otherwise the original
            // exception is passed through unchanged.
            callback.onError(exceptionError.message?.let { Exception(it) } ?: e)
        }
    }
}
