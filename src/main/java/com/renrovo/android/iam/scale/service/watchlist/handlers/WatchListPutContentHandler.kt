/*
 * Sends one WatchModel to the watch-list content endpoint for the configured tenant and reports
 * the outcome as a Boolean. The API returns a response object whose isSuccessful flag is checked,
 * so a call can fail in two ways. A reply that is not successful gets its message from
 * ErrorHelper.ofResponse. A thrown exception goes through ErrorHelper.ofException and is
 * serialized to JSON. onSuccess is only ever called with true; every failure is reported through
 * onError.
 */
package com.renrovo.android.iam.scale.service.watchlist.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.WatchModel
import com.renrovo.android.iam.scale.service.watchlist.api.ScaleWatchListApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WatchListPutContentHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleWatchListApiService,
    private val requestModel: WatchModel
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Putting WatchList Content...")

        try {
            val tenantId = config.tenantId
            val response = withContext(Dispatchers.IO) {
                apiService.putContent(getAccessToken(), tenantId, requestModel)
            }

            // A reply that arrives but is not successful does not throw, so it is handled in this
            // branch rather than in the catch block.
            if (response.isSuccessful) {
                logger.d("WatchList Content saved Successfully!")
                callback.onSuccess(true)
            } else {
                // Here the message comes from the response itself, together with a fixed default
                // text. No toJson call is made, unlike the exception path below.
                val errorMessage = ErrorHelper.ofResponse(response, converter, "Can't save WatchList Content.")
                logger.e(errorMessage)
                callback.onError(Exception(errorMessage))
            }

        } catch (e: Exception) {
            val errorResponse = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(errorResponse))
        }
    }
}
