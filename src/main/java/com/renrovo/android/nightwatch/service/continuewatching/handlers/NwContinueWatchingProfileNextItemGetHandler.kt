/*
 * Retrieves the continue-watching next item for a profile, relative to the item in the request
 * model, and returns the raw JsonObject through a result callback. The flow matches the
 * previous-item handler, and only the API method differs. An access token is resolved first, then
 * getProfileNextItem runs on the IO dispatcher with the token and all request fields. Success goes
 * to onSuccess. Every exception, whether from the token resolver or the API, is funnelled into a
 * single catch that turns it into an onError call.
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
 * The NwContinueWatchingProfileNextItemGetHandler class is used to handle the background logic for the
 * Get-ContinueWatchingProfileNextItem feature.
 * Implementation is based on the Nw-ContinueWatching module.
 */
class NwContinueWatchingProfileNextItemGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwContinueWatchingApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: ContinueWatchingItemRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    /**
     * This suspends rather than blocks. The network request runs on Dispatchers.IO, and the token
     * lookup and callbacks stay on the calling dispatcher.
     */
    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting ContinueWatchingProfileNextItem...")
        // A single try wraps both the token lookup and the request, so there is one error path
        // regardless of which step throws.
        try {
            // Gets the Access Token.
            val accessToken = tokenResolver.getAccessToken()

            // Get ContinueWatchingProfileNextItem API
            val result = withContext(Dispatchers.IO) {
                // All ten request-model fields are forwarded by name, so reordering the API
                // method's parameters cannot silently swap values here.
                apiService.getProfileNextItem(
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
            logger.d("ContinueWatchingProfileNextItem retrieved Successfully!")
            callback.onSuccess(result)
        } catch (error: Exception) {
            // Extract the ResponseError Model from the Exception.
            val responseError = NwErrorHelper.extractResponseError(error)

            // Call has Failed - Send back the error.
            error.printStackTrace()
            logger.e(error.message)
            // Callers see the server's message when the helper finds one: a message "Profile
            // missing" becomes Exception("Profile missing"), which drops the original type and
            // stack. Otherwise the caught exception itself is delivered.
            callback.onError(if (responseError.message != null) Exception(responseError.message) else error)
        }
    }

}
