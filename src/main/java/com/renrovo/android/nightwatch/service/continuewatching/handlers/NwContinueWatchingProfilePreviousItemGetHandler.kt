/*
 * Fetches the previous continue-watching item for a profile and reports it through a callback.
 * executeInternal first resolves an access token, then calls getProfilePreviousItem on the IO
 * dispatcher, passing the request model's fields in the order the API method declares them. Any
 * exception raised along this path is logged and turned into an error callback instead of
 * propagating.
 */
package com.renrovo.android.nightwatch.service.continuewatching.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.ContinueWatchingItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.continuewatching.api.NwContinueWatchingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwContinueWatchingProfilePreviousItemGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwContinueWatchingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: ContinueWatchingItemRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {
    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting ContinueWatchingProfilePreviousItem...")

        try {
            // The token is fetched on the caller's context before switching dispatchers, so a
            // failure here is caught and reported like an API failure.
            val accessToken = tokenResolver.getAccessToken()
            // Only the network call runs on Dispatchers.IO, and its JsonObject result is handed
            // back to the calling context.
            val response = withContext(Dispatchers.IO) {
                apiService.getProfilePreviousItem(
                    accessToken,
                    requestModel.itemId,
                    requestModel.expand,
                    requestModel.maxRating,
                    requestModel.sub,
                    requestModel.device,
                    requestModel.segments,
                    requestModel.lang,
                    requestModel.audience,
                    requestModel.ff
                )
            }
            logger.d("ContinueWatchingProfilePreviousItem retrieved Successfully!")
            callback.onSuccess(response)
        } catch (reason: Exception) {
            // If the extracted error has a message, the callback gets a new Exception carrying
            // only that message; otherwise it gets the original exception unchanged.
            val error = NwErrorHelper.extractResponseError(reason)
            reason.printStackTrace()
            logger.e(reason.message)
            callback.onError(error.message?.let { Exception(it) } ?: reason)
        }
    }
}
