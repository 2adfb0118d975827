/*
 * Fetches the next continue-watching item for a given itemId as a JsonObject and delivers it
 * through a ResultCallback. The flow matches the list handler: resolve an access token, call
 * NwContinueWatchingApiService.getNextItem on Dispatchers.IO, then invoke exactly one of onSuccess
 * or onError. The ContinueWatchingItemRequestModel is fixed at construction.
 */
package com.renrovo.android.nightwatch.service.continuewatching.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResponseError
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.ContinueWatchingItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.continuewatching.api.NwContinueWatchingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwContinueWatchingNextItemGetHandler(
    private val scope: CoroutineScope,
    private val logger : ILogger,
    private val apiService : NwContinueWatchingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: ContinueWatchingItemRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting ContinueWatchingNextItem...")
        try {
            // Token resolution runs before the dispatcher switch and inside the try, so a token
            // failure is reported through onError like a network failure.
            val accessToken = tokenResolver.getAccessToken()
            val continueWatchingNextItemData: JsonObject = withContext(Dispatchers.IO) {
                // itemId is the only positional query value after the token; expand and the
                // remaining filters are matched by name.
                apiService.getNextItem(
                    accessToken,
                    requestModel.itemId,
                    expand = requestModel.expand,
                    maxRating = requestModel.maxRating,
                    sub = requestModel.sub,
                    device = requestModel.device,
                    segments = requestModel.segments,
                    lang = requestModel.lang,
                    audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }
            logger.d("ContinueWatchingNextItem retrieved Successfully!")
            callback.onSuccess(continueWatchingNextItemData)
        } catch (exception: Exception){
            val errorResponse: ResponseError = NwErrorHelper.extractResponseError(exception)
            exception.printStackTrace()
            logger.e(exception.message)
            // The error gets NwErrorHelper's message when there is one; a null message falls back
            // to the raw exception.
            callback.onError(errorResponse.message?.let { Exception(it) } ?: exception)
        }
    }
}
