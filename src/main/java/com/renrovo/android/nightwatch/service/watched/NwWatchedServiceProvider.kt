/*
 * Builds request handlers for a profile's watched items. Each factory method creates a new handler
 * that carries the shared coroutine scope, logger, API service and token resolver, plus that
 * request's own arguments. Callers get a RequestHandler typed by its result: Boolean for put and
 * delete, and JsonObject for the reads.
 */
package com.renrovo.android.nightwatch.service.watched

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.models.WatchedItemRequestModel
import com.renrovo.android.nightwatch.models.WatchedListRequestModel
import com.renrovo.android.nightwatch.service.watched.api.NwWatchedApiService
import com.renrovo.android.nightwatch.service.watched.handlers.NwProfileWatchedDeleteHandler
import com.renrovo.android.nightwatch.service.watched.handlers.NwProfileWatchedGetHandler
import com.renrovo.android.nightwatch.service.watched.handlers.NwProfileWatchedIDsGetHandler
import com.renrovo.android.nightwatch.service.watched.handlers.NwProfileWatchedListGetHandler
import com.renrovo.android.nightwatch.service.watched.handlers.NwProfileWatchedPutHandler
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the dependencies that every handler receives and keeps no per-request state, so one
 * instance can create any number of handlers.
 */
class NwWatchedServiceProvider(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwWatchedApiService,
    private val tokenResolver: TokenResolver
) {
    /**
     * A null useCustomId leaves the use_custom_id query parameter out of the delete request
     * entirely.
     */
    fun getWatchedDeleteHandler(
        itemIds: Array<String>,
        useCustomId: Boolean? = null
    ): RequestHandler<Boolean> = NwProfileWatchedDeleteHandler(
        scope, logger, apiService, tokenResolver, itemIds, useCustomId
    )

    fun getWatchedGetHandler(
        requestModel: WatchedItemRequestModel
    ): RequestHandler<JsonObject> = NwProfileWatchedGetHandler(
        scope, logger, apiService, tokenResolver, requestModel
    )

    /**
     * Unlike the delete factory, this defaults to false, so use_custom_id=false is sent unless the
     * caller passes true.
     */
    fun getWatchedIDsGetHandler(
        useCustomId: Boolean = false
    ): RequestHandler<JsonObject> = NwProfileWatchedIDsGetHandler(
        scope, logger, apiService, tokenResolver, useCustomId
    )

    fun getWatchedListGetHandler(
        model: WatchedListRequestModel
    ): RequestHandler<JsonObject> = NwProfileWatchedListGetHandler(
        scope, logger,  apiService, tokenResolver, model
    )

    fun getWatchedPutHandler(
        requestModel: WatchedItemRequestModel
    ): RequestHandler<Boolean> = NwProfileWatchedPutHandler(
        scope, logger, apiService, tokenResolver, requestModel
    )
}
