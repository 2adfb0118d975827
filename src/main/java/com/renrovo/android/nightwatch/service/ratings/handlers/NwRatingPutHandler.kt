/*
 * Saves one rating for an item and reports the outcome as a Boolean through a ResultCallback.
 * executeInternal resolves an access token, sends the put request on the IO dispatcher with fields
 * from the request model, then checks the response status: success yields onSuccess(true), while a
 * failing status or any thrown exception yields onError, so the callback never receives false.
 */
package com.renrovo.android.nightwatch.service.ratings.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.RatingRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.ratings.api.NwRatingApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwRatingPutHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwRatingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: RatingRequestModel
) : BaseRequestHandler<Boolean>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving Rating...")
        try {
            val accessToken = tokenResolver.getAccessToken()

            val response = withContext(Dispatchers.IO) {
                apiService.putRating(
                    token = accessToken,
                    itemId = requestModel.itemId,
                    rating = requestModel.rating,
                    maxRating = requestModel.maxRating,
                    sub = requestModel.sub,
                    device = requestModel.device,
                    segments = requestModel.segments,
                    lang = requestModel.lang,
                    audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }

            // A response that comes back without throwing can still carry a failure status, which
            // is sent to onError here rather than through the catch.
            if (response.isSuccessful) {
                logger.d("Rating saved Successfully!")
                callback.onSuccess(true)
            } else {
                val error = NwErrorHelper.extractResponseError(response)
                // This overload's result is read null-safely, so a null error or a null message
                // falls back to the generic text.
                val errMessage = error?.message ?: "Response error!"
                logger.e(errMessage)
                callback.onError(Exception(errMessage))
            }
        } catch(e: Exception) {
            // Thrown failures, including those from the token lookup, get the same treatment as in
            // the list handler: the extracted message if present, otherwise the original
            // exception.
            val error = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(
                error.message?.let { Exception(it) } ?: e
            )
        }
    }
}
