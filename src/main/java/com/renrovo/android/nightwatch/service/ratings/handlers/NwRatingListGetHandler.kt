/*
 * Fetches one page of a rating list and passes the JSON body to a ResultCallback. executeInternal
 * resolves an access token, runs the list request on the IO dispatcher with paging, ordering and
 * filter values copied from the request model, then calls onSuccess with the result or onError
 * after any exception.
 */
package com.renrovo.android.nightwatch.service.ratings.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.RatingListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.ratings.api.NwRatingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwRatingListGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwRatingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: RatingListRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting RatingList...")
        try {
            // The token is resolved before switching dispatchers, so it runs in the caller's
            // context, and its failures reach the same catch as request failures.
            val accessToken = tokenResolver.getAccessToken()
            // withContext suspends until the API call returns and yields that value as result.
            val result = withContext(Dispatchers.IO) {
                apiService.getRatingList(
                    token = accessToken,
                    page = requestModel.page,
                    pageSize = requestModel.pageSize,
                    order = requestModel.order,
                    orderBy = requestModel.orderBy,
                    itemType = requestModel.itemType,
                    maxRating = requestModel.maxRating,
                    sub = requestModel.sub,
                    device = requestModel.device,
                    segments = requestModel.segments,
                    lang = requestModel.lang,
                    audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }

            logger.d("RatingList retrieved Successfully!")
            callback.onSuccess(result)
        } catch(e: Exception) {
            val error = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            // The helper's extracted message is preferred, wrapped in a fresh Exception; when that
            // message is null, the original exception is forwarded unchanged.
            callback.onError(
                error.message?.let { Exception(it) } ?: e
            )
        }
    }
}
