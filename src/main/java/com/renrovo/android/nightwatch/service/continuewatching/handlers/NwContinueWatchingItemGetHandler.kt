/*
 * Fetches one continue-watching entry and reports it through a ResultCallback. The access token is
 * resolved first, the HTTP call then runs on Dispatchers.IO with every filter copied from the
 * request model, and the JsonObject goes to onSuccess. Any exception from the token lookup or the
 * request is converted by NwErrorHelper and sent to onError.
 */
package com.renrovo.android.nightwatch.service.continuewatching.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.ContinueWatchingRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.continuewatching.api.NwContinueWatchingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwContinueWatchingItemGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwContinueWatchingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: ContinueWatchingRequestModel
): BaseRequestHandler<JsonObject>(scope, logger) {
    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting ContinueWatchingItem...")
        try {
            // This runs on the caller's context, outside withContext, so a failure here also
            // reaches the catch block and the request is never sent.
            val token = tokenResolver.getAccessToken()
            // withContext suspends until the request finishes and returns its JsonObject as
            // response.
            val response = withContext(Dispatchers.IO){
        apiService.getProfileContinueWatchingItem(
            token,
            itemId = requestModel.itemId,
            maxRating = requestModel.maxRating,
            sub = requestModel.sub,
            device = requestModel.device,
            segments = requestModel.segments,
            lang = requestModel.lang,
            audience = requestModel.audience,
            ff = requestModel.ff)}
            logger.d("ContinueWatchingItem retrieved Successfully!")
            callback.onSuccess(response)
        }catch (e: Exception){
            val responseError = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            // If the extracted error has a message, only that text is passed on in a new
            // Exception; when it is null, the original exception is passed unchanged.
            callback.onError(responseError.message?.let { Exception(it) }?: e)
        }
    }
}
