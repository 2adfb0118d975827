package com.renrovo.android.iam.scale.service.resumepoints.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.resumepoints.api.ScaleResumePointsApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * A BaseAuthRequestHandler used to delete a resumepoint content.
 *
 * @param scope The CoroutineScope in which the request is executed.
 * @param config The Scale specific configurations.
 * @param converter A DataConverter used to deserialize API responses.
 * @param logger An ILogger used to log messages during the transaction.
 * @param sessionStore The SessionStore used to get the authentication token.
 * @param apiService Retrofit service used to handle api operations
 * @param contentId String Id of the resumepoint content to delete
 *
 */
internal class ResumePointsDeleteContentHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleResumePointsApiService,
    private val contentId: String,
) : BaseAuthRequestHandler<Boolean>(scope, logger,  sessionStore) {

    /**
     * Reports only through the callback: onSuccess(true) on a 2xx status, onError otherwise; false
     * is never sent.
     */
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {

        logger.d("Deleting ResumePoints Content...")

        try {
            val tenantId = config.tenantId
            // The token is fetched inside the IO block, so its lookup also runs on the IO
            // dispatcher.
            val response: Response<Unit> = withContext(Dispatchers.IO) {
                apiService.deleteContent(getAccessToken(), tenantId, contentId)
            }

            // Response<Unit> does not throw on an error status, so those failures surface here
            // rather than in the catch.
            if (response.isSuccessful) {
                logger.d("ResumePoints Content deleted Successfully!")
                callback.onSuccess(true)
            } else {
                val message =
                    ErrorHelper.ofResponse(response, converter, "Can't delete ResumePoints Content.")
                logger.e(message)
                callback.onError(Exception(message))
            }
        } catch (e: Exception) {
            // Thrown failures reach the callback as JSON from ErrorHelper, while the log gets only
            // the raw exception message.
            val message =
                ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(message))
        }
    }
}
