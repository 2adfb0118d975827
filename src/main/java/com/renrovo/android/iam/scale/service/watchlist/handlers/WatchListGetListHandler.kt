/*
 * Fetches one page of the watch list for the configured tenant and passes the resulting
 * WatchListResponse to the callback. The class overrides executeInternal from
 * BaseAuthRequestHandler and uses its getAccessToken for the token. The page and pageSize given at
 * construction go straight to the API service unchanged. Any exception is turned into a JSON error
 * through ErrorHelper and delivered through onError.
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
import com.renrovo.android.iam.scale.models.WatchListResponse
import com.renrovo.android.iam.scale.service.watchlist.api.ScaleWatchListApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WatchListGetListHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleWatchListApiService,
    private val page: Int,
    private val pageSize: Int
) : BaseAuthRequestHandler<WatchListResponse>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<WatchListResponse>) {
        logger.d("Getting WatchList List...")

        try {
            val tenantId = config.tenantId
            // The network call runs on the IO dispatcher, so the caller's dispatcher is not
            // blocked; getAccessToken is also evaluated inside this block.
            val response = withContext(Dispatchers.IO) {
                apiService.getWatchList(getAccessToken(), tenantId, page, pageSize)
            }

            logger.d("WatchList retrieved Successfully!")
            callback.onSuccess(response)

        } catch (e: Exception) {
            // Exceptions from getAccessToken and from the API call both end up here. onError
            // receives the JSON form of ErrorHelper's result, not the original exception message.
            val errorResponse = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(errorResponse))
        }
    }
}
