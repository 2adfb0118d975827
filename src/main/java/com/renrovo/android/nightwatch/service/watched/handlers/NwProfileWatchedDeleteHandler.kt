/*
 * Deletes watched items for the current profile and reports the outcome through a ResultCallback.
 * It resolves the access token and calls the delete endpoint on the IO dispatcher. A successful
 * status then maps to onSuccess(true), while any other status and any thrown exception map to
 * onError.
 */
package com.renrovo.android.nightwatch.service.watched.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.watched.api.NwWatchedApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwProfileWatchedDeleteHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwWatchedApiService,
    private val tokenResolver: TokenResolver,
    private val itemIds: Array<String>,
    private val useCustomId: Boolean?
) : BaseRequestHandler<Boolean>(scope, logger) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting WatchedItem...")
        try {
            val token = tokenResolver.getAccessToken()
            // Only the network call moves to Dispatchers.IO; token resolution runs on the caller's
            // context.
            val response = withContext(Dispatchers.IO) {
                apiService.deleteProfileWatchedItem(
                    token = token,
                    itemIds = itemIds,
                    useCustomId = useCustomId
                )
            }

            if (response.isSuccessful) {
                logger.d("WatchedItem deleted Successfully!")
                callback.onSuccess(true)
            } else {
                val responseError = NwErrorHelper.extractResponseError(response)
                // When no error body can be parsed, a generic message is used so that onError
                // still receives a message.
                val errorMessage = responseError?.message ?: "Response error!"
                logger.e(errorMessage)
                callback.onError(Exception(errorMessage))
            }
        } catch (exception: Exception) {
            // The try block also covers getAccessToken, so a failure while resolving the token
            // reaches onError too, not just failures from the network call.
            val responseError = NwErrorHelper.extractResponseError(exception)
            exception.printStackTrace()
            logger.e(exception.message)
            // Fall back to the original exception when no error message could be extracted
            callback.onError(responseError.message?.let { Exception(it) } ?: exception)
        }
    }
}
