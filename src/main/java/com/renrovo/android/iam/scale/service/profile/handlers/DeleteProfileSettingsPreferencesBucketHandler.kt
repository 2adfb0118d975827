/*
 * Deletes one named preferences bucket from the configured tenant's profile settings, using the
 * access token from BaseAuthRequestHandler. The result goes to the callback as true or as an
 * Exception whose message is error text. The flow matches the PIN deletion handler, with the
 * bucket name taking the place of a request model.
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

class DeleteProfileSettingsPreferencesBucketHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val bucket: String,
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting ProfileSettingsPreferencesBucket...")
        try {
            // The bucket string passes to the API unchanged, with no check for an empty or blank
            // name.
            val response = withContext(Dispatchers.IO) {
                apiService.deleteProfileSettingsPreferencesBucket(
                    getAccessToken(),
                    config.tenantId,
                    bucket,
                )
            }
            // Any non-successful status, including one for a bucket that is not there, reaches
            // onError rather than onSuccess(false).
            if (response.isSuccessful) {
                logger.d("ProfileSettingsPreferencesBucket deleted successfully!")
                callback.onSuccess(true)
            } else {
                val error = ErrorHelper.ofResponse(response, converter, "Can't delete ProfileSettingsPreferencesBucket.")
                logger.e(error)
                callback.onError(Exception(error))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The logged error here is the JSON from ErrorHelper, and the same JSON becomes the
            // Exception message passed to the callback.
            val error = ErrorHelper.ofException(ex).toJson()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }
}
