/*
 * Builds request handlers for the resume-points endpoints and hands each one the scope, config,
 * session store, converter, logger and Retrofit service that this provider holds. Callers pick a
 * factory method, pass the per-request value (a model, a content id, or page numbers) and run the
 * returned handler themselves. No request is sent here. Each call creates a new handler, so
 * handlers carry no state from one request to the next.
 */
package com.renrovo.android.iam.scale.service.resumepoints

import com.renrovo.android.iam.core.base.BaseServiceProvider
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.ResumePointModel
import com.renrovo.android.iam.scale.models.ResumePointsResponse
import com.renrovo.android.iam.scale.service.resumepoints.api.ScaleResumePointsApiService
import com.renrovo.android.iam.scale.service.resumepoints.handlers.ResumePointsDeleteContentHandler
import com.renrovo.android.iam.scale.service.resumepoints.handlers.ResumePointsGetContentHandler
import com.renrovo.android.iam.scale.service.resumepoints.handlers.ResumePointsGetListHandler
import com.renrovo.android.iam.scale.service.resumepoints.handlers.ResumePointsPutContentHandler
import kotlinx.coroutines.CoroutineScope

class ResumePointsServiceProvider(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService : ScaleResumePointsApiService
) : BaseServiceProvider() {

    /**
     * Returns a handler that yields true once the model is stored. Its constructor takes logger
     * and sessionStore before config, unlike the other three handlers, so keep that order when
     * editing.
     */
    fun getResumePointsPutContentHandler(
        requestModel: ResumePointModel,
    ): RequestHandler<Boolean> {
        return ResumePointsPutContentHandler(scope, logger, sessionStore, config, converter, apiService,  requestModel)
    }

    fun getResumePointsGetContentHandler(
        contentId: String
    ): RequestHandler<ResumePointModel> {
        return ResumePointsGetContentHandler(scope, config, sessionStore, converter, logger, apiService, contentId)
    }

    fun getResumePointsDeleteContentHandler(
        contentId: String
    ): RequestHandler<Boolean> {
        return ResumePointsDeleteContentHandler(scope, config, sessionStore, converter, logger, apiService, contentId)
    }

    /**
     * Page and pageSize are not checked here; they pass straight into the page and page_size query
     * parameters.
     */
    fun getResumePointsGetListHandler(
        page: Int,
        pageSize: Int
    ): RequestHandler<ResumePointsResponse> {
        return ResumePointsGetListHandler(scope, config, sessionStore, converter, logger, apiService, page, pageSize)
    }
}
