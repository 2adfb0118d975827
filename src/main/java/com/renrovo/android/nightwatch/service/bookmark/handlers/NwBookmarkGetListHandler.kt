/*
 * Fetches one page of the user's bookmark list, using paging and filter values taken from the
 * BookmarkListRequestModel given at construction. It follows the same flow as the ID handler:
 * resolve a token, run the call on the IO dispatcher, pass the JsonObject to onSuccess, and route
 * any exception through NwErrorHelper to onError.
 */
package com.renrovo.android.nightwatch.service.bookmark.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.BookmarkListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.bookmark.api.NwBookmarkApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwBookmarkGetListHandler(scope: CoroutineScope,
                                        private val logger: ILogger,
                                        private val apiService: NwBookmarkApiService,
                                        private val tokenResolver: TokenResolver,
                                        private val requestModel: BookmarkListRequestModel) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting BookmarkList...")

        try {
            // The token lookup sits inside the try, so failing to get a token is reported through
            // onError rather than escaping executeInternal.
            val token = tokenResolver.getAccessToken()
            val response = withContext(Dispatchers.IO) {
                // Each model field maps to one query parameter, and null fields add nothing to the
                // URL; for example, page 2, pageSize 20 and segments ["a","b"] produce
                // page=2&page_size=20&segments=a&segments=b, and an empty ff array adds no ff
                // parameter.
                return@withContext apiService.getBookmarkList(
                        token = token,
                        page = requestModel.page,
                        pageSize = requestModel.pageSize,
                        order = requestModel.order,
                        itemType = requestModel.itemType,
                        maxRating = requestModel.maxRating,
                        sub = requestModel.sub,
                        device = requestModel.device,
                        segments = requestModel.segments,
                        lang = requestModel.lang,
                        audience = requestModel.audience,
                        ff = requestModel.ff)
            }

            logger.d("BookmarkList retrieved Successfully!")
            callback.onSuccess(response)
        } catch (exception: Exception) {
            val responseError = NwErrorHelper.extractResponseError(exception)
            exception.printStackTrace()

            logger.e(exception.message)
            // A server message found by the helper replaces the exception with a plain Exception
            // carrying that text; if no message is found, the original exception is passed on.
            callback.onError(responseError.message?.let { Exception(it)} ?: exception)
        }
    }
}
