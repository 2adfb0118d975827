/*
 * Removes one key from a named profile-settings preferences bucket for the configured tenant and
 * reports the outcome through a Boolean callback. The bucket and key are fixed when the handler is
 * built, and its executeInternal override sends them to the API on the IO dispatcher, along with
 * the access token and tenant id. A successful response yields true. An unsuccessful response is
 * turned into a message by ErrorHelper.ofResponse, and a thrown exception by
 * ErrorHelper.ofException; either message is logged and delivered to onError wrapped in an
 * Exception.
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

class DeleteProfileSettingsPreferencesBucketKeyHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val bucket: String,
    private val key: String,
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting ProfileSettingsPreferencesBucketKey...")

        try {
            val tenantId = config.tenantId

            // getAccessToken() is evaluated as an argument inside this IO block, so an exception
            // from it reaches the catch below just as a network failure would.
            withContext(Dispatchers.IO) {
                apiService.deleteProfileSettingsPreferencesBucketKey(
                    getAccessToken(),
                    tenantId,
                    bucket,
                    key
                )
            }.apply {
                // Inside apply, this is the response returned by withContext, so isSuccessful and
                // the this passed to ofResponse both refer to that response.
                if (isSuccessful) {
                    logger.d("ProfileSettingsPreferencesBucketKey deleted successfully!")
                    callback.onSuccess(true)
                } else {
                    val errorMessage = ErrorHelper.ofResponse(
                        this,
                        converter,
                        "Can't delete ProfileSettingsPreferencesBucketKey."
                    )
                    logger.e(errorMessage)
                    callback.onError(Exception(errorMessage))
                }
            }
        } catch (e: Exception) {
            // Here ofException is called without the converter, and its result is serialised to
            // JSON before being wrapped in the Exception.
            val errorMessage = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(errorMessage)
            callback.onError(Exception(errorMessage))
        }
    }
}
