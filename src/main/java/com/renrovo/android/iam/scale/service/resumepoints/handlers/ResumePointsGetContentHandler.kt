/*
 * Fetches one resume point by content id for the configured tenant and passes it to a result
 * callback. The tenant comes from config and the token from the inherited getAccessToken, and the
 * Retrofit call runs on the IO dispatcher. Any exception is caught, including an HTTP error status
 * thrown by the body-returning getContent. ErrorHelper turns it into a JSON string, which is
 * delivered through onError.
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
import com.renrovo.android.iam.scale.models.ResumePointModel
import com.renrovo.android.iam.scale.service.resumepoints.api.ScaleResumePointsApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResumePointsGetContentHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleResumePointsApiService,
    private val contentId: String,
) : BaseAuthRequestHandler<ResumePointModel>(scope, logger,  sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<ResumePointModel>) {

        logger.d("Getting ResumePoints Content...")

        try {
            val tenantId = config.tenantId
            // The token lookup runs inside this IO block as well, so a failure to get the token
            // lands in the same catch as a network error.
            val model = withContext(Dispatchers.IO) {
                apiService.getContent(getAccessToken(), tenantId, contentId)
            }
            logger.d("ResumePoints Content retrieved Successfully!")
            callback.onSuccess(model)
        } catch (e: Exception) {
            val message =
                ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(message))
        }
    }
}
