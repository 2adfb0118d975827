/*
 * Builds one watch-list request handler per call. Every handler is wired to the same coroutine
 * scope, config, session store, converter, logger and API service that this provider holds. Each
 * factory method adds only its per-request input: a model to store, a content id, or a page and
 * page size. The returned handler is a new instance that has not been executed yet. Running it and
 * receiving its callback is left to the caller, so a handler can be kept and run later.
 */
package com.renrovo.android.iam.scale.service.watchlist

import com.renrovo.android.iam.core.base.BaseServiceProvider
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.WatchListResponse
import com.renrovo.android.iam.scale.models.WatchModel
import com.renrovo.android.iam.scale.service.watchlist.api.ScaleWatchListApiService
import com.renrovo.android.iam.scale.service.watchlist.handlers.WatchListDeleteContentHandler
import com.renrovo.android.iam.scale.service.watchlist.handlers.WatchListGetContentHandler
import com.renrovo.android.iam.scale.service.watchlist.handlers.WatchListGetListHandler
import com.renrovo.android.iam.scale.service.watchlist.handlers.WatchListPutContentHandler
import kotlinx.coroutines.CoroutineScope

internal class WatchListServiceProvider(private val scope: CoroutineScope,
                                        private val config: Config,
                                        private val sessionStore: SessionStore,
                                        private val converter: DataConverter,
                                        private val logger: ILogger,
                                        private val apiService: ScaleWatchListApiService) : BaseServiceProvider() {

    /**
     * Put and delete handlers report a Boolean, while the get handlers report the decoded model or
     * list response.
     */
    fun getWatchListPutContentHandler(requestModel: WatchModel): RequestHandler<Boolean> =
        WatchListPutContentHandler(scope, config, sessionStore, converter, logger, apiService, requestModel)

    fun getWatchListGetContentHandler(contentId: String): RequestHandler<WatchModel> =
        WatchListGetContentHandler(scope, config, sessionStore, converter, logger, apiService, contentId)

    fun getWatchListDeleteContentHandler(contentId: String): RequestHandler<Boolean> =
        WatchListDeleteContentHandler(scope, config, sessionStore, converter, logger, apiService, contentId)

    /**
     * page and pageSize are handed to the handler without any range check here.
     */
    fun getWatchListGetListHandler(page: Int, pageSize: Int): RequestHandler<WatchListResponse> =
        WatchListGetListHandler(scope, config, sessionStore, converter, logger, apiService, page, pageSize)


}
