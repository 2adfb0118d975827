/*
 * Saves one watched item for a profile and reports the outcome to a ResultCallback<Boolean>.
 * executeInternal gets an access token, sends every field of the request model to the API's put
 * call on the IO dispatcher, and then routes the response. A successful response leads to
 * onSuccess(true). A failed response or any thrown exception leads to onError, with NwErrorHelper
 * supplying the message in both cases.
 */
package com.renrovo.android.nightwatch.service.watched.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.models.WatchedItemRequestModel
import com.renrovo.android.nightwatch.service.watched.api.NwWatchedApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwProfileWatchedPutHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwWatchedApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: WatchedItemRequestModel
) : BaseRequestHandler<Boolean>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving WatchedItem...")
        try {
            // The token is fetched outside withContext, on the caller's context; if it throws, the
            // catch block below handles it like an API failure.
            val accessToken = tokenResolver.getAccessToken()
            val response = withContext(Dispatchers.IO) {
                apiService.putProfileWatchedItem(
                    token = accessToken,
                    itemId = requestModel.itemId,
                    position = requestModel.position,
                    useCustomId = requestModel.useCustomId,
                    maxRating = requestModel.maxRating,
                    sub = requestModel.sub,
                    device = requestModel.device,
                    segments = requestModel.segments,
                    lang = requestModel.lang,
                    audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }

            // Only a success status reaches onSuccess, and this handler never passes false to the
            // callback.
            if (response.isSuccessful) {
                logger.d("WatchedItem saved Successfully!")
                return callback.onSuccess(true)
            } else {
                // "Response error!" is used when the helper returns null or an error whose message
                // is null.
                val errorMessage = NwErrorHelper.extractResponseError(response)?.message ?: "Response error!"
                logger.e(errorMessage)
                return callback.onError(Exception(errorMessage))
            }
        } catch (ex: Exception) {
            val errorMessage = NwErrorHelper.extractResponseError(ex)
            ex.printStackTrace()
            logger.e(ex.message)
            // Wraps the helper's message in a new Exception; if that message is null, the original
            // exception is passed on unchanged.
            callback.onError(errorMessage.message?.let { Exception(it) } ?: ex)
        }
    }
}
