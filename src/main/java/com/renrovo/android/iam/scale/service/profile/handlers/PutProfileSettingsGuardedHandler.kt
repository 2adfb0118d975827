/*
 * Sends a guarded profile-settings update for one profile and reports the result through a
 * ResultCallback<Boolean>. executeInternal reads the tenant id from config, gets a ServiceToken
 * through getOrThrowInvalidToken, and sends the request on the IO dispatcher. A successful
 * response becomes onSuccess(true); a failed response or a caught exception becomes onError.
 */
package com.renrovo.android.iam.scale.service.profile.handlers

import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.base.BaseScopedAuthRequestHandler
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.PinUpdateRequestModel
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * profileId selects the target profile and requestModel is the request body; both are fixed for
 * the lifetime of the instance.
 */
internal class PutProfileSettingsGuardedHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val profileId: String,
    private val requestModel: PinUpdateRequestModel
) : BaseScopedAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Putting ProfileSettingsGuarded...")
        try {
            val tenantId = config.tenantId

            // The request code runs only inside this lambda, using the token that
            // getOrThrowInvalidToken supplies.
            getOrThrowInvalidToken(callback) { token: ServiceToken ->
                val accessToken = token.formattedAccessToken
                // The network call runs on Dispatchers.IO, and withContext returns to the calling
                // context before either callback fires.
                val response = withContext(Dispatchers.IO) {
                    apiService.putProfileSettingsGuarded(accessToken, tenantId, profileId, requestModel)
                }
                if (response.isSuccessful) {
                    logger.d("ProfileSettingsGuarded saved successfully!")
                    callback.onSuccess(true)
                } else {
                    val errorMessage = "Can't update ProfileSettingsGuarded."
                    // The failed response, the converter and the fallback text are combined into
                    // one string that is both logged and used as the Exception message.
                    val errorMessageJson = ErrorHelper.ofResponse(response, converter, errorMessage)

                    logger.e(errorMessageJson)
                    callback.onError(Exception(errorMessageJson))
                }
            }
        } catch (exception: Exception) {
            // Any Exception reaching here, including one from the token step or the IO call, is
            // turned into JSON for the callback.
            val errorMessageJson = ErrorHelper.ofException(exception).toJson()
            exception.printStackTrace()
            logger.e(errorMessageJson)
            callback.onError(Exception(errorMessageJson))
        }
    }
}
