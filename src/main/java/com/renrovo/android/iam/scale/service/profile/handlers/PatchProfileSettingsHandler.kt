/*
 * Patches profile settings for the configured tenant using the access token from the base class,
 * with no profile id in the call. It reports the result through a ResultCallback<Boolean>.
 * executeInternal runs the request on Dispatchers.IO. An HTTP success gives onSuccess(true); a
 * failed response or any thrown exception becomes an ErrorHelper error string that is logged and
 * passed to onError.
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
import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PatchProfileSettingsHandler(
    scope: CoroutineScope,
    private val config: Config,
    sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val requestModel: ProfileModel
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Patching ProfileSettings...")
        try {
            val tenantId = config.tenantId
            val response = withContext(Dispatchers.IO) {
                apiService.patchProfileSettings(
                    getAccessToken(),
                    tenantId,
                    requestModel
                )
            }
            if (response.isSuccessful) {
                logger.d("ProfileSettings patched Successfully!")
                callback.onSuccess(true)
            } else {
                val error = ErrorHelper.ofResponse(response, converter, "Can't update ProfileSettings.")
                logger.e(error)
                callback.onError(Exception(error))
            }
        } catch (e: Exception) {
            // Thrown exceptions are serialized with toJson before logging, while the
            // failed-response branch above passes the ofResponse result as it is.
            val error = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }
}
