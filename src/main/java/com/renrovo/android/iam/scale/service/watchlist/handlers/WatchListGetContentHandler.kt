/*
 * Fetches a single watch-list entry by content id for the configured tenant and delivers the
 * decoded WatchModel to a ResultCallback. getContent returns the body type rather than a Response,
 * so Retrofit raises an HttpException for a non-2xx status. As a result, every failure, whether
 * HTTP or transport, reaches the one catch block. As in the delete handler, the token lookup and
 * the request run on the IO dispatcher, and the callback fires after withContext returns.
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

internal class WatchListGetContentHandler(private val scope: CoroutineScope,
                                          private val config: Config,
                                          private val sessionStore: SessionStore,
                                          private val converter: DataConverter,
                                          private val logger: ILogger,
                                          private val apiService: ScaleWatchListApiService,
                                          private val contentId: String
) : BaseAuthRequestHandler<WatchModel>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<WatchModel>) {
        logger.d("Getting ResumePoints Content...")

        try {
            val tenantId = config.tenantId
            val model = withContext(Dispatchers.IO) {
                apiService.getContent(getAccessToken(), tenantId, contentId)
            }
            logger.d("ResumePoints Content retrieved Successfully!")
            // This line is reached only when the token lookup, the request and the decoding have
            // all succeeded.
            callback.onSuccess(model)
        } catch (e: Exception) {
            // ErrorHelper builds the error from the exception alone, and toJson turns it into the
            // message of the Exception passed to onError.
            val result = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(result))
        }
    }
}
