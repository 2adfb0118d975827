/*
 * Deletes one follow item from the profile and reports the outcome to a callback as true or as an
 * error. The request model supplies the item id and the other request fields, which are passed to
 * the API in a fixed positional order. The token is resolved before the call, which runs on the IO
 * dispatcher. Failure can arrive two ways: a response that is not successful, or an exception
 * thrown while resolving the token or calling the API.
 */
package com.renrovo.android.nightwatch.service.follows.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.FollowItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.follows.api.NwFollowsApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NwFollowItemDeleteHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwFollowsApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: FollowItemRequestModel
) : BaseRequestHandler<Boolean>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting FollowItem...")
        try {
            val token = tokenResolver.getAccessToken()
            val responseDeleteResult = withContext(Dispatchers.IO) {
                // Arguments are passed by position, so this order must match the parameter order
                // of deleteProfileFollowItem.
                apiService.deleteProfileFollowItem(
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
            if (responseDeleteResult.isSuccessful) {
                logger.d("FollowItem deleted Successfully!")
                callback.onSuccess(true)
            } else {
                // Reaching this branch means the call returned a response rather than throwing, so
                // the error is read from that response, falling back to the fixed text when no
                // message is found.
                val errorMessage =
                    NwErrorHelper.extractResponseError(responseDeleteResult)?.message ?: "Response error!"
                logger.e(errorMessage)
                callback.onError(Exception(errorMessage))
            }
        } catch (exception: Exception) {
            exception.let {
                val responseError = NwErrorHelper.extractResponseError(it)
                it.printStackTrace()
                logger.e(it.message)
                // As with a failed response, an extracted message wins; otherwise the caught
                // exception itself is reported.
                callback.onError(responseError?.message?.let { message -> Exception(message) }
                    ?: it)
            }
        }
    }

}
