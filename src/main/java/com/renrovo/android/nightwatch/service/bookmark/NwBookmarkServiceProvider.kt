/*
 * Builds bookmark request handlers from one set of dependencies that the provider holds. Each
 * getter constructs a new handler on every call and passes it the same scope, logger, API service
 * and token resolver, plus the caller's request model where the getter takes one.
 */
package com.renrovo.android.nightwatch.service.bookmark

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.nightwatch.models.BookmarkItemRequestModel
import com.renrovo.android.nightwatch.models.BookmarkListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.bookmark.api.NwBookmarkApiService
import com.renrovo.android.nightwatch.service.bookmark.handlers.NwBookmarkGetIDsHandler
import com.renrovo.android.nightwatch.service.bookmark.handlers.NwBookmarkGetListHandler
import com.renrovo.android.nightwatch.service.bookmark.handlers.NwDeleteBookmarkHandler
import com.renrovo.android.nightwatch.service.bookmark.handlers.NwGetBookmarkHandler
import com.renrovo.android.nightwatch.service.bookmark.handlers.NwPutBookmarkHandler
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope

/**
 * All four dependencies are fixed at construction and reused by every handler this provider
 * builds.
 */
class NwBookmarkServiceProvider(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwBookmarkApiService,
    private val tokenResolver: TokenResolver
) {
    /**
     * Delete and put return Boolean handlers, while get, list and IDs return JsonObject handlers.
     */
    fun getDeleteBookmarkHandler(requestModel: BookmarkItemRequestModel): RequestHandler<Boolean> =
        NwDeleteBookmarkHandler(scope, logger, apiService, tokenResolver, requestModel)

    fun getBookmarkHandler(requestModel: BookmarkItemRequestModel): RequestHandler<JsonObject> =
        NwGetBookmarkHandler(scope, logger, apiService, tokenResolver, requestModel)

    fun getPutBookmarkHandler(requestModel: BookmarkItemRequestModel): RequestHandler<Boolean> =
        NwPutBookmarkHandler(scope, logger, apiService, tokenResolver, requestModel)

    fun getBookmarkGetListHandler(requestModel: BookmarkListRequestModel): RequestHandler<JsonObject> =
        NwBookmarkGetListHandler(scope, logger, apiService, tokenResolver, requestModel)

    /**
     * Takes no request model, so the handler receives only the shared dependencies.
     */
    fun getBookmarkGetIDsHandler(): RequestHandler<JsonObject> =
        NwBookmarkGetIDsHandler(scope, logger, apiService, tokenResolver)
}
