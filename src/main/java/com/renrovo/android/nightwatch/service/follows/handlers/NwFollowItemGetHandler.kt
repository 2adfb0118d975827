/*
 * Fetches a single follow item as a JSON object and passes it to a result callback. The item id
 * and the other request fields come from the request model given at construction. The token is
 * resolved before the API call, and the call itself runs on the IO dispatcher. Any thrown
 * exception becomes an error callback, with the helper's extracted message preferred over the raw
 * exception.
 */
package com.renrovo.android.nightwatch.service.follows.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.FollowItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.follows.api.NwFollowsApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwFollowItemGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwFollowsApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: FollowItemRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting FollowItem...")
        try {
            val token = tokenResolver.getAccessToken()
            val result = withContext(Dispatchers.IO) {
                // Arguments are passed by position, so this order must match
                // getProfileFollowItem's parameter order, the same order the delete handler uses.
                apiService.getProfileFollowItem(
                    token,
                    requestModel.itemId,
                    requestModel.maxRating,
                    requestModel.sub,
                    requestModel.device,
                    requestModel.segments,
                    requestModel.lang,
                    requestModel.audience,
                    requestModel.ff
                )
            }
            logger.d("FollowItem retrieved Successfully!")
            // Unlike the delete handler, the result is not checked for success here; only a thrown
            // exception reaches the error path.
            callback.onSuccess(result)
        } catch (exception: Exception) {
            exception.let {
                val responseError = NwErrorHelper.extractResponseError(it)
                it.printStackTrace()
                logger.e(it.message)
                callback.onError(responseError?.message?.let { message -> Exception(message) }
                    ?: it)
            }
        }
    }

}
