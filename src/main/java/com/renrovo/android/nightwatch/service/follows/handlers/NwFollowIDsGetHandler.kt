/*
 * Fetches the profile's follow IDs as a JSON object and hands it to a result callback. The access
 * token is resolved first, then the API call runs on the IO dispatcher. Any exception from either
 * step goes to the callback's error path instead of propagating.
 */
package com.renrovo.android.nightwatch.service.follows.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.follows.api.NwFollowsApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwFollowIDsGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwFollowsApiService,
    private val tokenResolver: TokenResolver
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting FollowIDs...")
        try {
            val token = tokenResolver.getAccessToken()
            // Only the API call moves to Dispatchers.IO; the token lookup above runs on whichever
            // dispatcher invoked this method.
            val result = withContext(Dispatchers.IO) {
                apiService.getProfileFollowIDs(token)
            }
            logger.d("FollowIDs retrieved Successfully!")
            callback.onSuccess(result)
        } catch (exception: Exception) {
            exception.let {
                val responseError = NwErrorHelper.extractResponseError(it)
                it.printStackTrace()
                logger.e(it.message)
                // Uses the message the error helper extracts when there is one; if the helper
                // returns null or a null message, the original exception is passed on unchanged.
                callback.onError(responseError?.message?.let { message -> Exception(message) }
                    ?: it)
            }
        }
    }

}
