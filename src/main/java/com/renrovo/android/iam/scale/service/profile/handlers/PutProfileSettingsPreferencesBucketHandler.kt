/*
 * Saves a named preferences bucket to the profile service with one authenticated PUT and reports
 * the outcome through a ResultCallback<Boolean>. executeInternal reads the tenant id from config
 * and gets an access token from the base handler. It runs the request on the IO dispatcher, then
 * sends true to onSuccess for a successful response. A failed response and a thrown exception each
 * become an error message that is logged and passed to onError.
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

internal class PutProfileSettingsPreferencesBucketHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val bucket: String
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Putting ProfileSettingsPreferencesBucket...")
        try {
            val tenantId = config.tenantId

            // getAccessToken runs inside the IO block, so both the token lookup and the request
            // leave the caller's dispatcher, and anything either throws lands in the catch below.
            val response = withContext(Dispatchers.IO) { apiService.putProfileSettingsPreferencesBucket(
                getAccessToken(), tenantId, bucket) }

            if (response.isSuccessful) {
                logger.d("ProfileSettingsPreferencesBucket saved successfully!")
                callback.onSuccess(true)
            } else {
                // An unsuccessful response does not throw, so the message is built here from the
                // response, the converter and this default text.
                val error = ErrorHelper.ofResponse(response, converter, "Can't update ProfileSettingsPreferencesBucket.")
                logger.e(error)
                callback.onError(Exception(error))
            }
        } catch (err: Exception) {
            // Exceptions are turned into a JSON string, so callers get the same kind of message as
            // on the response path.
            val error = ErrorHelper.ofException(err).toJson()
            err.printStackTrace()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }
}
