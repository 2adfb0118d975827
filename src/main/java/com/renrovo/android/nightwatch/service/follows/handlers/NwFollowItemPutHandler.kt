/*
 * Saves one follow item by sending the fields of a FollowItemRequestModel to the follows API and
 * reports a Boolean outcome through a ResultCallback. executeInternal, overridden from
 * BaseRequestHandler, first resolves an access token, then makes the API call on the IO
 * dispatcher. It maps a successful response to onSuccess(true), and maps an unsuccessful status or
 * any thrown exception to onError.
 */
package com.renrovo.android.nightwatch.service.follows.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResponseError
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.FollowItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.follows.api.NwFollowsApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwFollowItemPutHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwFollowsApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: FollowItemRequestModel
) : BaseRequestHandler<Boolean>(scope, logger) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving FollowItem...")
        try {
            // The token is resolved inside the try, so a failure while resolving it also reaches
            // onError through the catch below.
            val accessToken = tokenResolver.getAccessToken()
            // The network call runs on Dispatchers.IO so it does not block the caller's
            // dispatcher, and its response comes back to this coroutine.
            val response = withContext(Dispatchers.IO) {
                apiService.putProfileFollowItem(
                    accessToken,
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
            // Only the success flag is checked and the body is never read, so the success value
            // passed on is always true.
            if (response.isSuccessful) {
                logger.d("FollowItem saved Successfully!")
                callback.onSuccess(true)
            } else {
                val responseError: ResponseError? = NwErrorHelper.extractResponseError(response)
                // If the helper finds no error or no message in the response, the fixed text is
                // used, so the Exception always carries a message.
                val errorMessage: String = responseError?.message ?: "Response error!"
                logger.e(errorMessage)
                callback.onError(Exception(errorMessage))
            }
        } catch (ex: Exception) {
            // The thrown exception is also passed to the helper, which may turn it into a
            // friendlier message for the callback.
            val responseError = NwErrorHelper.extractResponseError(ex)
            ex.printStackTrace()
            logger.e(ex.message)
            // Without an extracted message the original exception is reported as is
            callback.onError(responseError.message?.let { Exception(it) } ?: ex)
        }
    }
}
