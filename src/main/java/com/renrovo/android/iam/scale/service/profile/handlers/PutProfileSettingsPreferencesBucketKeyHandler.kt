/*
 * Sets a single key inside a named preferences bucket with one authenticated PUT, and reports the
 * outcome through a ResultCallback. The bucket and key are fixed at construction. executeInternal
 * sends them with the tenant id from config and an access token from the base handler. The flow is
 * the same as for the whole-bucket handler: the request runs on the IO dispatcher, success goes to
 * onSuccess, and an error response or a thrown exception is logged and passed to onError.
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

internal class PutProfileSettingsPreferencesBucketKeyHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val bucket: String,
    private val key: String
) : BaseAuthRequestHandler<Any>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Any>) {
        logger.d("Putting ProfileSettingsPreferencesBucketKey...")
        try {
            val tenantId = config.tenantId

            // The token is fetched inside the IO block, so a failure to get it is caught below
            // like a network error.
            val response = withContext(Dispatchers.IO) { apiService.putProfileSettingsPreferencesBucketKey(getAccessToken(), tenantId, bucket, key) }

            if (response.isSuccessful) {
                logger.d("ProfileSettingsPreferencesBucketKey saved successfully!")
                callback.onSuccess(true)
            } else {
                // A non-successful status does not throw, so ErrorHelper builds the message from
                // the response, the converter and this default text.
                val error = ErrorHelper.ofResponse(response, converter, "Can't update ProfileSettingsPreferencesBucketKey.")
                logger.e(error)
                callback.onError(Exception(error))
            }
        } catch (err: Exception) {
            // Catches everything thrown by the token lookup or the call and hands the JSON form of
            // the error to the callback.
            val error = ErrorHelper.ofException(err).toJson()
            err.printStackTrace()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }
}
