/*
 * Fetches one page of the profile follow list and hands the resulting JsonObject to a
 * ResultCallback. Paging, order, item type and filter values are taken from the
 * FollowListRequestModel and passed to the API unchanged, after an access token is resolved. The
 * call returns the JsonObject directly rather than a response wrapper, so no status is checked
 * here. A failure reaches the caller only as a thrown exception, which the catch maps to onError.
 */
package com.renrovo.android.nightwatch.service.follows.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.FollowListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.follows.api.NwFollowsApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwFollowListGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwFollowsApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: FollowListRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {
    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting FollowList...")
        try {
            val accessToken = tokenResolver.getAccessToken()
            // The call runs on Dispatchers.IO, and execution resumes here with the parsed
            // JsonObject once it completes.
            val result = withContext(Dispatchers.IO) {
                apiService.getProfileFollowList(
                    accessToken,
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
            logger.d("FollowList retrieved Successfully!")
            // The result is forwarded as is, with no null or content check, so an empty page is
            // still reported as a success.
            callback.onSuccess(result)

        } catch (ex: Exception) {
            // The helper may take a message from the exception. When it yields none, the original
            // exception is passed on unchanged.
            val responseError = NwErrorHelper.extractResponseError(ex)
            ex.printStackTrace()
            logger.e(ex.message)
            // Without an extracted message the original exception is reported as is
            callback.onError(responseError.message?.let { Exception(it) } ?: ex)
        }
    }
}
