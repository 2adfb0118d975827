/*
 * Fetches one page of resume points for the configured tenant and passes the parsed response to
 * the caller's callback. The handler takes its page, page size and collaborators at construction,
 * and executeInternal makes a single API call with a token from the inherited getAccessToken. Any
 * exception from that call or from token lookup is turned into a JSON error message and reported
 * through onError.
 */
package com.renrovo.android.iam.scale.service.resumepoints.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.ResumePointsResponse
import com.renrovo.android.iam.scale.service.resumepoints.api.ScaleResumePointsApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResumePointsGetListHandler(
        private val scope: CoroutineScope,
        private val config: Config,
        private val sessionStore: SessionStore,
        private val converter: DataConverter,
        private val logger: ILogger,
        private val apiService: ScaleResumePointsApiService,
        private val page: Int,
        private val pageSize: Int,
) : BaseAuthRequestHandler<ResumePointsResponse>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<ResumePointsResponse>) {
        logger.d("Getting ResumePoints List...")
        try {
            val tenantId = config.tenantId
            // The call runs on Dispatchers.IO so the caller's dispatcher is not blocked, and
            // getAccessToken is evaluated inside this block, so token lookup runs there too.
            val getContentResponse = withContext(Dispatchers.IO) {
                apiService.getResumePointList(
                        token = getAccessToken(),
                        tenantId = tenantId,
                        page = page,
                        pageSize = pageSize,
                )
            }

            logger.d("ResumePoints List retrieved Successfully!")
            // The response is forwarded unchanged; this handler does no status or content check of
            // its own.
            callback.onSuccess(getContentResponse)
        } catch (e: Exception) {
            // ErrorHelper builds an error object from the exception, and its JSON becomes the
            // message of a new Exception, so callers read the error from the message rather than
            // from the original exception type.
            val error = ErrorHelper.ofException(e, converter)
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(error.toJson()))
        }
    }
}
