/*
 * Fetches the IDs of the current profile's watched items and passes the JSON result to a callback.
 * It resolves an access token, then calls the API service on the IO dispatcher with that token and
 * the optional custom-ID flag, logging before and after. On failure it reports the message
 * extracted from the error response in preference to the raw exception.
 */
package com.renrovo.android.nightwatch.service.watched.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.watched.api.NwWatchedApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwProfileWatchedIDsGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwWatchedApiService,
    private val tokenResolver: TokenResolver,
    private val useCustomId: Boolean?
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting WatchedIDs...")
        try {
            val accessToken = tokenResolver.getAccessToken()
            val result = withContext(Dispatchers.IO) {
                apiService.getProfileWatchedIDs(accessToken, useCustomId)
            }
            logger.d("WatchedIDs retrieved Successfully!")
            callback.onSuccess(result)
        } catch (error: Exception) {
            val bodyError = NwErrorHelper.extractResponseError(error)
            error.printStackTrace()
            logger.e(error.message)
            // If the extracted message is null, the raw exception is reported instead.
            callback.onError(bodyError.message?.let { Exception(it) } ?: error)
        }
    }
}
