/*
 * Saves a whole preferences bucket for the account. It sends the bucket name and payload map to
 * the account API, along with the current access token and the configured tenant id. The request
 * runs on the IO dispatcher, and the callback receives either true or an Exception whose message
 * ErrorHelper builds.
 */
package com.renrovo.android.iam.scale.service.account.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PutAccountPreferencesBucketHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val bucket: String,
    private val payload: Map<String, Any>,
) : BaseAuthRequestHandler<Boolean>(
    scope, logger, sessionStore
) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving AccountSettingsPreferencesBucket...")
        try {
            val tenantId = config.tenantId
            val response =
                withContext(Dispatchers.IO) {
                    // getAccessToken runs inside the IO block, so a failure while getting the
                    // token reaches the catch below, the same way a network error does.
                    apiService.putAccountPreferencesBucket(
                        token = getAccessToken(),
                        tenantId = tenantId,
                        bucket = bucket,
                        payload = payload,
                    )
                }

            if (response.isSuccessful) {
                logger.d("AccountSettingsPreferencesBucket saved Successfully!")
                // Only the success flag is checked and the response body is never read, so this
                // branch can only report true.
                callback.onSuccess(true)

            } else {
                val errMessage =
                    ErrorHelper.ofResponse(response, converter, "Can't save AccountSettingsPreferencesBucket.")
                logger.e(errMessage)
                callback.onError(Exception(errMessage))
            }
        } catch (e: Exception) {
            // The message is ErrorHelper's output rendered as JSON and wrapped in a new Exception,
            // so the callback never sees the original exception's type or cause.
            val errMessage = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(errMessage)
            callback.onError(Exception(errMessage))
        }
    }
}
