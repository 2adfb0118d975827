/*
 * Sends one save-bookmark request and reports the outcome as a Boolean. It overrides
 * executeInternal from BaseRequestHandler, which receives the scope and logger. The method first
 * gets an access token, then runs the Retrofit call on the IO dispatcher. It passes true to the
 * callback on a successful response, and otherwise an Exception carrying the server's error
 * message or a fallback text. Exceptions thrown by the token lookup or the network call are also
 * converted through NwErrorHelper before they reach onError.
 */
package com.renrovo.android.nightwatch.service.bookmark.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResponseError
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.BookmarkItemRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.bookmark.api.NwBookmarkApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Class responsible for executing Save Bookmark calls
 *
 * @property scope The Coroutine scope in which this handler will run
 * @property logger The log client
 * @property apiService The api call provider
 * @property tokenResolver A callback for current Access tokens
 * @property requestModel The request model
 *
 * @see BaseRequestHandler
 *
 */
internal class NwPutBookmarkHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwBookmarkApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: BookmarkItemRequestModel
) : BaseRequestHandler<Boolean>(
    scope,
    logger
) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving Bookmark...")

        try {

            // The token is fetched in the caller's context, outside withContext, so if this
            // throws, the request is never sent and control goes straight to the catch block.
            val accessToken = tokenResolver.getAccessToken()
            // withContext moves the blocking network work off the scope's dispatcher and suspends
            // until the block returns its Response.
            val response: Response<Unit> = withContext(Dispatchers.IO) {
                // The arguments are positional, so their order must match the parameter order of
                // putBookmark exactly.
                apiService.putBookmark(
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

            // isSuccessful is true only for status codes 200 to 299; the body type is Unit, so
            // there is nothing to read and success always reports true.
            if (response.isSuccessful) {
                logger.d("Bookmark saved Successfully!")
                callback.onSuccess(true)
            } else {
                val error: ResponseError? =
                    NwErrorHelper.extractResponseError(response)
                // The fixed text is used when the helper returns null or an error with no message.
                val errMsg = error?.message ?: "Response error!"
                logger.e(errMsg)
                callback.onError(Exception(errMsg))
            }
        } catch (e: Exception) {
            val error: ResponseError = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            val message = error.message
            // The helper's message is preferred; when it is null, the original exception is passed
            // through so its type and cause stay visible to the caller.
            callback.onError(if (message != null) Exception(message) else e)
        }
    }
}
