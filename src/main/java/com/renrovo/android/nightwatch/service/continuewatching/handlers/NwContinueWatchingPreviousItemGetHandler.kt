/*
 * Fetches the continue-watching previous item for one item as a raw JSON object and reports the
 * outcome through a result callback. The single override, executeInternal, first asks the token
 * resolver for an access token. It then switches to the IO dispatcher to call the API service with
 * that token and every field of the request model. The returned JsonObject goes to onSuccess,
 * while any exception from either step lands in one catch block that maps it through the error
 * helper to onError. The request model is fixed at construction, so every run of a given instance
 * sends the same query.
 */
package com.renrovo.android.nightwatch.service.continuewatching.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.ContinueWatchingItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.continuewatching.api.NwContinueWatchingApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The NwContinueWatchingPreviousItemGetHandler class is used to handle the background logic for the
 * Get-ContinueWatchingPreviousItem feature.
 * Implementation is based on the Nw-ContinueWatching module.
 */
class NwContinueWatchingPreviousItemGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwContinueWatchingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: ContinueWatchingItemRequestModel,
) : BaseRequestHandler<JsonObject>(scope, logger) {

    /**
     * Only the API call is moved to Dispatchers.IO, so token resolution runs on whatever
     * dispatcher invokes this method.
     */
    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting ContinueWatchingPreviousItem...")
        // The try covers token resolution as well as the network call, so a failure to obtain a
        // token reaches onError the same way an API failure does.
        try {
            // Gets the Access Token.
            val accessToken = tokenResolver.getAccessToken()

            // Get ContinueWatchingPreviousItem API
            val result = withContext(Dispatchers.IO) {
                // withContext returns this call's JsonObject and then resumes on the caller's
                // dispatcher, so onSuccess below runs there rather than on IO.
                apiService.getPreviousItem(
                    token = accessToken,
                    itemId = requestModel.itemId,
                    expand = requestModel.expand,
                    maxRating = requestModel.maxRating,
                    sub = requestModel.sub,
                    device = requestModel.device,
                    segments = requestModel.segments,
                    lang = requestModel.lang,
                    audience = requestModel.audience,
                    ff = requestModel.ff
                )
            }

            // Call is Successful
            logger.d("ContinueWatchingPreviousItem retrieved Successfully!")
            callback.onSuccess(result)
        } catch (error: Exception) {
            // Extract the ResponseError Model from the Exception.
            val responseError = NwErrorHelper.extractResponseError(error)

            // Call has Failed - Send back the error.
            error.printStackTrace()
            logger.e(error.message)
            // An extracted message takes precedence. If it reads "Item not found", the callback
            // gets a new Exception with that text, and the original exception's type and stack are
            // dropped. With a null message, the original exception is passed on unchanged.
            callback.onError(if (responseError.message != null) Exception(responseError.message) else error)
        }
    }

}
