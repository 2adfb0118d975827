/*
 * Fetches one watched item for the current profile and hands the JSON result to a callback. An
 * access token from the token resolver and every field of the request model go to the API service,
 * whose call runs on the IO dispatcher. Any exception from the token lookup or the call reaches
 * one catch block. That block logs it and reports the message extracted from the error response,
 * or the raw exception when no message is found.
 */
package com.renrovo.android.nightwatch.service.watched.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.models.WatchedItemRequestModel
import com.renrovo.android.nightwatch.service.watched.api.NwWatchedApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwProfileWatchedGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwWatchedApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: WatchedItemRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    /**
     * The token is read on the caller's dispatcher, and only the network call switches to IO.
     */
    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting WatchedItem...")
        try {
            val accessToken = tokenResolver.getAccessToken()
            val result = withContext(Dispatchers.IO) {
                // The arguments are positional, so their order must follow the parameter list of
                // getProfileWatchedItem.
                apiService.getProfileWatchedItem(
                    accessToken,
                    requestModel.itemId,
                    requestModel.useCustomId,
                    requestModel.maxRating,
                    requestModel.sub,
                    requestModel.device,
                    requestModel.segments,
                    requestModel.lang,
                    requestModel.audience,
                    requestModel.ff
                )
            }
            logger.d("WatchedItem retrieved Successfully!")
            callback.onSuccess(result)
        } catch (error: Exception) {
            val bodyError = NwErrorHelper.extractResponseError(error)
            error.printStackTrace()
            logger.e(error.message)
            // When a message is extracted, the callback gets a new Exception that carries only
            // that text, so the original type and stack trace are dropped. Otherwise the original
            // exception is passed on unchanged.
            callback.onError(bodyError.message?.let { Exception(it) } ?: error)
        }
    }
}
