/*
 * Fetches the rating IDs for the account behind the resolved access token and passes the JSON body
 * to the callback. It follows the same token lookup, IO dispatch and error mapping as the
 * single-rating handler.
 */
package com.renrovo.android.nightwatch.service.ratings.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.ratings.api.NwRatingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwRatingIDsGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwRatingApiService,
    private val tokenResolver: TokenResolver
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting RatingIDs...")

        try {
            val accessToken = tokenResolver.getAccessToken()
            // Only the Authorization header is sent, because this endpoint takes no item or filter
            // parameters.
            val response = withContext(Dispatchers.IO) {
                apiService.getRatingIDs(
                    token = accessToken,
                )
            }
            logger.d("RatingIDs retrieved Successfully!")
            callback.onSuccess(response)
        } catch (e: Exception) {
            val response = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            // onError gets a new Exception that carries only the extracted message when one
            // exists, so the original exception's type and stack trace are not passed on;
            // otherwise it gets the original exception.
            callback.onError(response.message?.let { errorMsg -> Exception(errorMsg) } ?: e)
        }

    }
}
