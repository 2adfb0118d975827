/*
 * Fetches one page of a profile's continue-watching list as a raw JsonObject and reports it
 * through a ResultCallback. The handler is built around a single ContinueWatchingListRequestModel,
 * so each instance always sends the same query. executeInternal, which overrides
 * BaseRequestHandler, resolves a token, runs the API call on the IO dispatcher and ends in exactly
 * one callback call, onSuccess or onError.
 */
package com.renrovo.android.nightwatch.service.continuewatching.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResponseError
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.ContinueWatchingListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.continuewatching.api.NwContinueWatchingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwContinueWatchingListGetHandler(
    private val scope: CoroutineScope,
    private val logger : ILogger,
    private val apiService : NwContinueWatchingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: ContinueWatchingListRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting ContinueWatchingList...")
        try {
            // The token is fetched outside withContext, so it runs on the caller's dispatcher, and
            // any failure here reaches the same catch block as a failed request.
            val accessToken = tokenResolver.getAccessToken()
            // withContext suspends until the call returns and then resumes on the original
            // context, so onSuccess runs back on the scope's dispatcher, not on IO.
            val continueWatchingListData: JsonObject = withContext(Dispatchers.IO) {
                    // The first four arguments are positional and must stay in the service
                    // method's parameter order; the rest are passed by name.
                    apiService.getProfileContinueWatchingList(
                        accessToken,
                        requestModel.include,
                        requestModel.page,
                        requestModel.pageSize,
                        showItemType = requestModel.showItemType,
                        maxRating = requestModel.maxRating,
                        sub = requestModel.sub,
                        device = requestModel.device,
                        segments = requestModel.segments,
                        lang = requestModel.lang,
                        audience = requestModel.audience,
                        ff = requestModel.ff
                    )
            }
            logger.d("ContinueWatchingList retrieved Successfully!")
            callback.onSuccess(continueWatchingListData)
        } catch (exception: Exception){
            // Every exception, whether from token resolution or the request, goes through
            // NwErrorHelper to get a ResponseError.
            val errorResponse: ResponseError =
                NwErrorHelper.extractResponseError(exception)
            exception.printStackTrace()
            logger.e(exception.message)
            // If the extracted message is non-null, for example "Not found", the callback gets a
            // new Exception carrying only that text and the original stack is lost; if it is null,
            // the original exception is passed through unchanged.
            callback.onError(errorResponse.message?.let { Exception(it) } ?: exception)
        }
    }
}
