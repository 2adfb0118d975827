/*
 * Deletes one content item from the tenant's watch list and reports the outcome through a
 * ResultCallback. getAccessToken comes from BaseAuthRequestHandler. The token lookup and the
 * DELETE both run on the IO dispatcher, and the callback fires after withContext returns, back in
 * the calling context. A 2xx status yields onSuccess(true). Any other status, or any thrown
 * exception, yields onError with a message built by ErrorHelper, so this handler never reports
 * false.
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
import com.renrovo.android.iam.scale.service.watchlist.api.ScaleWatchListApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WatchListDeleteContentHandler(private val scope: CoroutineScope,
                                             private val config: Config,
                                             private val sessionStore: SessionStore,
                                             private val converter: DataConverter,
                                             private val logger: ILogger,
                                             private val apiService: ScaleWatchListApiService,
                                             private val contentId: String
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting WatchList Content...")

        try {
            val tenantId = config.tenantId
            // getAccessToken is called inside this block, so a failure to obtain the token is
            // caught below in the same way as a network failure.
            val response = withContext(Dispatchers.IO) {
                apiService.deleteContent(getAccessToken(), tenantId, contentId)
            }
            // A non-2xx status does not throw here, because the endpoint returns a Response, so
            // the status has to be checked explicitly.
            if (response.isSuccessful) {
                logger.d("WatchList Content deleted Successfully!")
                callback.onSuccess(true)
            } else {
                // The response and this text go to ErrorHelper, and its string result becomes both
                // the log entry and the exception message.
                val errorStr = ErrorHelper.ofResponse(response, converter, "Can't delete WatchList Content.")
                logger.e(errorStr)
                callback.onError(Exception(errorStr))
            }
        } catch (e: Exception) {
            // This also catches Retrofit's rejection of a null tenantId. The error is serialized
            // with toJson, so the caller gets it as the exception message.
            val errorStr = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(errorStr))
        }
    }
}
