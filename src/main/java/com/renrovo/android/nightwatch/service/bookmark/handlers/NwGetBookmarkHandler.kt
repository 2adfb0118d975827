/*
 * Fetches one bookmark through the bookmark API and hands the returned JsonObject to a
 * ResultCallback. It follows the same flow as the delete handler: BaseRequestHandler drives
 * executeInternal, the access token is resolved first, and the request carrying every
 * request-model field runs on the IO dispatcher.
 */
package com.renrovo.android.nightwatch.service.bookmark.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.BookmarkItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.bookmark.api.NwBookmarkApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwGetBookmarkHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwBookmarkApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: BookmarkItemRequestModel,
): BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting Bookmark...")
        try {
            // The token is resolved on the caller's context, only the request runs on IO
            val accessToken = tokenResolver.getAccessToken()
            // The call returns a JsonObject rather than a response wrapper, so no status check
            // happens here and only a thrown exception leads to onError.
            val result = withContext(Dispatchers.IO) {
                apiService.getBookmark(
                    token = accessToken, itemId = requestModel.itemId,
                    maxRating = requestModel.maxRating, sub = requestModel.sub,
                    device = requestModel.device, segments = requestModel.segments,
                    lang = requestModel.lang, audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }

            logger.d("Bookmark retrieved Successfully!")
            callback.onSuccess(result)

        } catch (ex: Exception) {
            // Token or network failures are reported with the helper's extracted message when it
            // has one, otherwise with the original exception.
            val error = NwErrorHelper.extractResponseError(ex)
            ex.printStackTrace()
            logger.e(ex.message)
            callback.onError(if (error.message != null) Exception(error.message) else ex)
        }
    }
}
