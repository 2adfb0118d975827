/*
 * Builds request handlers for the rating endpoints and wires each one with the coroutine scope,
 * logger, API service and token resolver that this provider holds. A caller picks the factory
 * method for an operation and passes its request model where one is needed. It gets back a
 * RequestHandler typed by what that operation delivers: JsonObject for the three reads and Boolean
 * for the rating update. Each call constructs a new handler, so request data stays in that
 * handler, and requests share only the injected dependencies.
 */
package com.renrovo.android.nightwatch.service.ratings

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.nightwatch.models.RatingListRequestModel
import com.renrovo.android.nightwatch.models.RatingRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.ratings.api.NwRatingApiService
import com.renrovo.android.nightwatch.service.ratings.handlers.NwRatingGetHandler
import com.renrovo.android.nightwatch.service.ratings.handlers.NwRatingIDsGetHandler
import com.renrovo.android.nightwatch.service.ratings.handlers.NwRatingListGetHandler
import com.renrovo.android.nightwatch.service.ratings.handlers.NwRatingPutHandler
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

class NwRatingServiceProvider(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwRatingApiService,
    private val tokenResolver: TokenResolver
) {

    fun getRatingGetHandler(requestModel: RatingRequestModel): RequestHandler<JsonObject> {
        return NwRatingGetHandler(
            scope = scope,
            logger = logger,
            apiService = apiService,
            tokenResolver = tokenResolver,
            requestModel = requestModel
        )
    }

    /**
     * Takes no request model because the IDs endpoint needs nothing but the access token.
     */
    fun getRatingIDsGetHandler(): RequestHandler<JsonObject> {
        return NwRatingIDsGetHandler(
            scope = scope,
            logger = logger,
            apiService = apiService,
            tokenResolver = tokenResolver
        )
    }

    fun getRatingListGetHandler(requestModel: RatingListRequestModel): RequestHandler<JsonObject> {
        return NwRatingListGetHandler(
            scope = scope,
            logger = logger,
            apiService = apiService,
            tokenResolver = tokenResolver,
            requestModel = requestModel
        )
    }

    fun getRatingPutHandler(requestModel: RatingRequestModel): RequestHandler<Boolean> {
        return NwRatingPutHandler(
            scope = scope,
            logger = logger,
            apiService = apiService,
            tokenResolver = tokenResolver,
            requestModel = requestModel
        )
    }
}
