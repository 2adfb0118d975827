/*
 * Deletes one bookmark through the bookmark API and reports the result to a ResultCallback, either
 * as true or as an Exception. BaseRequestHandler receives the scope and logger and drives
 * executeInternal. The access token is fetched first, then the request runs on the IO dispatcher
 * with every field of the request model passed through.
 */
package com.renrovo.android.nightwatch.service.bookmark.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.BookmarkItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.bookmark.api.NwBookmarkApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwDeleteBookmarkHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwBookmarkApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: BookmarkItemRequestModel,
): BaseRequestHandler<Boolean>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting Bookmark...")
        try {
            // The token is resolved on the caller's context, only the request runs on IO
            val accessToken = tokenResolver.getAccessToken()
            val response = withContext(Dispatchers.IO) {
                apiService.deleteBookmark(
                    token = accessToken, itemId = requestModel.itemId,
                    maxRating = requestModel.maxRating, sub = requestModel.sub,
                    device = requestModel.device, segments = requestModel.segments,
                    lang = requestModel.lang, audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }

            // Success depends only on the HTTP status. The response body is never read on this
            // path, so the callback gets a bare true.
            if (response.isSuccessful) {
                logger.d("Bookmark deleted Successfully!")
                callback.onSuccess(true)
                return
            }

            // A failed status does not throw here. The message extracted from the response is used
            // when present, otherwise the fixed text, and either way onError receives a new
            // Exception.
            val errorMsg = NwErrorHelper.extractResponseError(response)?.message ?: "Response error!"
            logger.e(errorMsg)
            callback.onError(Exception(errorMsg))

        } catch (ex: Exception) {
            // Failures while resolving the token or making the call end up here. The helper's
            // message replaces the original exception only when it is non-null.
            val error = NwErrorHelper.extractResponseError(ex)
            ex.printStackTrace()
            logger.e(ex.message)
            callback.onError(if (error.message != null) Exception(error.message) else ex)
        }
    }
}
