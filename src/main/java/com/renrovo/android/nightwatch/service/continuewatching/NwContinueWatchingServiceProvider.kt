/*
 * Builds request handlers for continue-watching calls. The provider holds a scope, logger, API
 * service and token resolver, and passes all four unchanged to every handler it creates. Each
 * method receives only the request model that varies per call. Nothing is executed here: every
 * call constructs and returns a new handler, and the caller decides when to run it. Every method
 * returns RequestHandler<JsonObject>, so callers get raw JSON and do their own parsing.
 */
package com.renrovo.android.nightwatch.service.continuewatching

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.nightwatch.models.ContinueWatchingItemRequestModel
import com.renrovo.android.nightwatch.models.ContinueWatchingListRequestModel
import com.renrovo.android.nightwatch.models.ContinueWatchingRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.continuewatching.api.NwContinueWatchingApiService
import com.renrovo.android.nightwatch.service.continuewatching.handlers.NwContinueWatchingItemGetHandler
import com.renrovo.android.nightwatch.service.continuewatching.handlers.NwContinueWatchingListGetHandler
import com.renrovo.android.nightwatch.service.continuewatching.handlers.NwContinueWatchingNextItemGetHandler
import com.renrovo.android.nightwatch.service.continuewatching.handlers.NwContinueWatchingPreviousItemGetHandler
import com.renrovo.android.nightwatch.service.continuewatching.handlers.NwContinueWatchingProfileNextItemGetHandler
import com.renrovo.android.nightwatch.service.continuewatching.handlers.NwContinueWatchingProfilePreviousItemGetHandler
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

/**
 * Class representing a Request Handler Factory.
 *
 * @property scope The Coroutine scope in which this handler will run
 * @property logger The log client
 * @property apiService The api call provider
 * @property tokenResolver A callback for current Access tokens
 *
 * @see RequestHandler
 *
 */
class NwContinueWatchingServiceProvider(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwContinueWatchingApiService,
    private val tokenResolver: TokenResolver
) {
    /**
     * Each call creates a fresh handler bound to this model; handler instances are not cached, so
     * calling twice with the same model yields two independent handlers.
     */
    fun getContinueWatchingItemGetHandler(requestModel: ContinueWatchingRequestModel): RequestHandler<JsonObject> {
        return NwContinueWatchingItemGetHandler(scope, logger, apiService, tokenResolver, requestModel)
    }

    /**
     * List requests take their own model type, distinct from the single-item models, so the
     * compiler rejects passing an item model here.
     */
    fun getContinueWatchingListGetHandler(requestModel: ContinueWatchingListRequestModel): RequestHandler<JsonObject> {
        return NwContinueWatchingListGetHandler(scope, logger, apiService, tokenResolver, requestModel)
    }

    /**
     * This method and the three below all accept ContinueWatchingItemRequestModel with identical
     * constructor arguments, so one model instance can be handed to any of them; only the handler
     * class chosen differs.
     */
    fun getContinueWatchingNextItemGetHandler(requestModel: ContinueWatchingItemRequestModel): RequestHandler<JsonObject> {
        return NwContinueWatchingNextItemGetHandler(scope, logger, apiService, tokenResolver, requestModel)
    }

    /**
     * Same inputs as the next-item method; swapping one for the other compiles silently, so
     * callers must pick the intended method.
     */
    fun getContinueWatchingPreviousItemGetHandler(requestModel: ContinueWatchingItemRequestModel): RequestHandler<JsonObject> {
        return NwContinueWatchingPreviousItemGetHandler(scope, logger, apiService, tokenResolver, requestModel)
    }

    /**
     * The profile pair mirrors the next/previous pair and shares the same dependencies and model
     * type.
     */
    fun getContinueWatchingProfileNextItemGetHandler(requestModel: ContinueWatchingItemRequestModel): RequestHandler<JsonObject> {
        return NwContinueWatchingProfileNextItemGetHandler(scope, logger, apiService, tokenResolver, requestModel)
    }

    /**
     * Like the others, the returned handler shares this provider's scope, so cancelling that scope
     * affects every handler it produced.
     */
    fun getContinueWatchingProfilePreviousItemGetHandler(requestModel: ContinueWatchingItemRequestModel): RequestHandler<JsonObject> {
        return NwContinueWatchingProfilePreviousItemGetHandler(scope, logger, apiService, tokenResolver, requestModel)
    }
}
