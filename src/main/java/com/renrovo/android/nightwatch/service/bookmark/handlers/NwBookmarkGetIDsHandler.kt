/*
 * Fetches the current user's bookmark IDs: it resolves an access token, runs the request on the IO
 * dispatcher and hands the raw JsonObject to the callback. On any exception it reports a
 * simplified error through the same callback.
 */
package com.renrovo.android.nightwatch.service.bookmark.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.bookmark.api.NwBookmarkApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwBookmarkGetIDsHandler(scope: CoroutineScope,
                                       private val logger: ILogger,
                                       private val apiService: NwBookmarkApiService,
                                       private val tokenResolver: TokenResolver) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting BookmarkIDs...")

        try {
            // The token is resolved inside the try, so a failure to obtain it reaches
            // callback.onError the same way a network or HTTP error does.
            val token = tokenResolver.getAccessToken()
            val response = withContext(Dispatchers.IO) {
                return@withContext apiService.getBookmarkIDs(
                        token = token)
            }

            logger.d("BookmarkIDs retrieved Successfully!")
            callback.onSuccess(response)
        } catch (exception: Exception) {
            val responseError = NwErrorHelper.extractResponseError(exception)
            exception.printStackTrace()

            logger.e(exception.message)
            // When the helper extracts a server message, the caller receives a new Exception that
            // carries only that text and not the original stack or type. Otherwise the original
            // exception is passed on unchanged.
            callback.onError(responseError.message?.let { Exception(it)} ?: exception)
        }
    }
}
