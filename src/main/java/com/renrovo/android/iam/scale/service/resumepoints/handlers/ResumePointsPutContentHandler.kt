/*
 * Sends one ResumePointModel to the API for the configured tenant and reports the outcome as a
 * Boolean. Success is signalled only when the returned response reports isSuccessful, and
 * onSuccess is only ever called with true. An unsuccessful response and a thrown exception both
 * end in onError, but with differently built messages.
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

internal class ResumePointsPutContentHandler(
        private val scope: CoroutineScope,
        private val logger: ILogger,
        private val sessionStore: SessionStore,
        private val config: Config,
        private val converter: DataConverter,
        private val apiService: ScaleResumePointsApiService, private val requestModel: ResumePointModel,
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Putting ResumePoints Content...")
        try {
            val tenantId = config.tenantId
            // The request runs on Dispatchers.IO, and the token is fetched inside the block, so a
            // token failure lands in the catch below.
            val getContentResponse = withContext(Dispatchers.IO) {
                apiService.putContent(
                        token = getAccessToken(),
                        tenantId = tenantId,
                        requestModel = requestModel,
                )
            }
            // A non-success status comes back as a normal response rather than an exception, so it
            // has to be checked here explicitly.
            if (getContentResponse.isSuccessful) {
                logger.d("ResumePoints Content saved Successfully!")
                callback.onSuccess(true)
            } else {
                // The message is derived from the failed response using the converter, with the
                // fixed alt text supplied for ErrorHelper to use as well. This string is passed
                // as-is, not as JSON, unlike the catch path.
                val error = ErrorHelper.ofResponse(
                        response = getContentResponse,
                        converter = converter,
                        alt = "Can't save ResumePoints Content.",
                )
                logger.e(error)
                callback.onError(Exception(error))
            }
        } catch (e: Exception) {
            // Exceptions, such as network or token failures, are reported as the JSON form of
            // ErrorHelper's error object, so onError messages differ in format from the
            // unsuccessful-response path above.
            val error = ErrorHelper.ofException(e, converter)
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(error.toJson()))
        }
    }
}
