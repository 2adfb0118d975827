/*
 * Sends a guarded patch for one profile's settings to the profile API and reports the outcome
 * through a ResultCallback<Boolean>. The handler holds its config, profile id and request body;
 * the base class drives executeInternal. That method gets a token through getOrThrowInvalidToken
 * and makes the request on Dispatchers.IO. A successful HTTP response yields true, while a failed
 * response or any thrown exception is turned into an error string by ErrorHelper, logged and
 * passed to onError.
 */
package com.renrovo.android.iam.scale.service.profile.handlers

import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.base.BaseScopedAuthRequestHandler
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PatchProfileSettingsGuardedHandler(
    scope: CoroutineScope,
    private val config: Config,
    sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val profileId: String,
    private val requestModel: ProfileModel
) : BaseScopedAuthRequestHandler<Boolean>(scope, logger, sessionStore) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Patching ProfileSettingsGuarded...")
        try {
            // The block receives the token. Anything thrown here or inside the block is caught
            // below and reported through onError.
            getOrThrowInvalidToken(callback) { token ->
                val tenantId = config.tenantId
                val authorizationToken = token.formattedAccessToken
                // Only the API call moves to the IO dispatcher; the status check and the callbacks
                // run back on the caller's context.
                val response = withContext(Dispatchers.IO) {
                    apiService.patchProfileSettingsGuarded(
                        authorizationToken,
                        tenantId,
                        profileId,
                        requestModel
                    )
                }
                // Success is judged by the HTTP status alone. The response body is not read, and
                // only true is reported.
                if (response.isSuccessful) {
                    logger.d("ProfileSettingsGuarded patched successfully!")
                    callback.onSuccess(true)
                } else {
                    val error = ErrorHelper.ofResponse(response, converter, "Can't patch ProfileSettingsGuarded.")
                    logger.e(error)
                    callback.onError(Exception(error))
                }
            }
        } catch (e: Exception) {
            val error = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }
}
