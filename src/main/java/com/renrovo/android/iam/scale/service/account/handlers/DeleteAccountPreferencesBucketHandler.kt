/*
 * Deletes one named preferences bucket of the account on the server and reports the result through
 * a ResultCallback<Boolean>. The bucket name is fixed when the handler is built, so each instance
 * targets a single bucket. executeInternal fetches the access token inside the IO block and sends
 * it with the configured tenant id and the bucket. The HTTP status then picks onSuccess(true) or
 * onError with an ErrorHelper message, and any exception in the try is logged and reported as a
 * JSON error instead.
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

class DeleteAccountPreferencesBucketHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val bucket: String
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting AccountSettingsPreferencesBucket...")

        try {
            val tenantId = config.tenantId
            val response = withContext(Dispatchers.IO) {
                // getAccessToken() is evaluated inside the IO block, so a failure to obtain the
                // token reaches the catch below just like a failed request does.
                apiService.deleteAccountPreferencesBucket(getAccessToken(), tenantId, bucket)
            }
            // Only the status code is checked, so a successful delete always reports true and
            // never reads a body.
            if (response.isSuccessful) {
                logger.d("AccountSettingsPreferencesBucket deleted Successfully!")
                callback.onSuccess(true)
            } else {
                val message = ErrorHelper.ofResponse(
                    response,
                    converter,
                    "Can't delete AccountSettingsPreferencesBucket."
                )
                logger.e(message)
                callback.onError(Exception(message))
            }
        } catch (ex: Exception) {
            val message = ErrorHelper.ofException(ex).toJson()
            ex.printStackTrace()
            logger.e(message)
            callback.onError(Exception(message))
        }
    }
}
