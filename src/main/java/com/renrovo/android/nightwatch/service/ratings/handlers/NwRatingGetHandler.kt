/*
 * Fetches one item's rating by resolving an access token, calling getRating on the IO dispatcher
 * with every field of the request model, and reporting the JSON body through the callback. Any
 * exception, including a non-2xx status thrown by the API call, goes to onError instead.
 */
package com.renrovo.android.nightwatch.service.ratings.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.RatingRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.ratings.api.NwRatingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwRatingGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwRatingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: RatingRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting Rating...")

        try {
            // The token is fetched on the caller's context before the dispatcher switch, and a
            // failure here is caught below just like a network error.
            val accessToken = tokenResolver.getAccessToken()
            val response = withContext(Dispatchers.IO) {
                apiService.getRating(
                    token = accessToken,
                    itemId = requestModel.itemId,
                    maxRating = requestModel.maxRating,
                    sub = requestModel.sub,
                    device = requestModel.device,
                    segments = requestModel.segments,
                    lang = requestModel.lang,
                    audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }
            logger.d("Rating retrieved Successfully!")
            // onSuccess runs after withContext returns, so it runs back on the handler's own
            // context rather than on the IO dispatcher.
            callback.onSuccess(response)
        } catch (e: Exception) {
            // When the helper extracts a message, that message replaces the exception passed on;
            // without one, the original exception is forwarded unchanged.
            val response = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(response.message?.let { errorMsg -> Exception(errorMsg) } ?: e)
        }

    }
}
