/*
 * Fetches a page of the current profile's watched list and passes the JSON result to a callback.
 * Paging, ordering and filter values all come from the request model. They are forwarded
 * unchanged, along with the resolved access token, and the call runs on the IO dispatcher. Errors
 * from the token lookup or the request share one catch block, which logs them. It then forwards
 * either the message extracted from the error response or the original exception.
 */
package com.renrovo.android.nightwatch.service.watched.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.models.WatchedListRequestModel
import com.renrovo.android.nightwatch.service.watched.api.NwWatchedApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwProfileWatchedListGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwWatchedApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: WatchedListRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting WatchedList...")
        try {
            val accessToken = tokenResolver.getAccessToken()
            val result = withContext(Dispatchers.IO) {
                // The arguments are positional, so their order must follow the parameter list of
                // getProfileWatchedList. No page, page size or order value is checked or defaulted
                // here.
                apiService.getProfileWatchedList(
                    accessToken,
                    requestModel.include,
                    requestModel.orderBy,
                    requestModel.completed,
                    requestModel.page,
                    requestModel.pageSize,
                    requestModel.order,
                    requestModel.itemType,
                    requestModel.maxRating,
                    requestModel.sub,
                    requestModel.device,
                    requestModel.segments,
                    requestModel.lang,
                    requestModel.audience,
                    requestModel.ff
                )
            }
            logger.d("WatchedList retrieved Successfully!")
            callback.onSuccess(result)
        } catch (error: Exception) {
            val bodyError = NwErrorHelper.extractResponseError(error)
            error.printStackTrace()
            logger.e(error.message)
            // A null extracted message falls back to the raw exception, which keeps its type and
            // stack trace.
            callback.onError(bodyError.message?.let { Exception(it) } ?: error)
        }
    }
}
