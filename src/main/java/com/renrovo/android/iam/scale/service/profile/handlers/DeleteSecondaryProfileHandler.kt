/*
 * Deletes a secondary profile, identified by the profileId given at construction, for the
 * configured tenant and reports true to the Boolean callback on success. The API call runs on the
 * IO dispatcher with the access token and tenant id. A non-successful response becomes an error
 * message through ErrorHelper.ofResponse, while a thrown exception becomes one through
 * ErrorHelper.ofException with the converter, rendered as JSON.
 */
package com.renrovo.android.iam.scale.service.profile.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSecondaryProfileHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val profileId: String,
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting AccountProfile...")
        try {
            val tenantId = config.tenantId
            // The response is kept in a variable and checked after withContext returns, so the
            // callback runs on the caller's context rather than on the IO dispatcher.
            val apiResponse = withContext(Dispatchers.IO) {
                apiService.deleteSecondaryProfile(getAccessToken(), tenantId, profileId)
            }

            if (apiResponse.isSuccessful) {
                logger.d("AccountProfile deleted Successfully!")
                callback.onSuccess(true)
            } else {
                val errorMessage = ErrorHelper.ofResponse(
                    apiResponse,
                    converter,
                    "Can't delete secondary profile."
                )
                logger.e(errorMessage)
                callback.onError(Exception(errorMessage))
            }
        } catch (e: Exception) {
            // In this path the callback receives the JSON message first, and the logger records
            // only e.message afterwards, so the log line can differ from what the caller sees.
            val errorMessage = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            callback.onError(Exception(errorMessage))
            logger.e(e.message)
        }
    }
}
