/*
 * Saves the profile-settings PIN for the configured tenant and reports the result through a
 * ResultCallback<Boolean>. It takes no profile id and gets its token from getAccessToken() instead
 * of a token lambda. The call runs on Dispatchers.IO; an unsuccessful response or a thrown
 * exception ends in onError.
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
import com.renrovo.android.iam.scale.models.PinUpdateRequestModel
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PutProfileSettingsPinHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val requestModel: PinUpdateRequestModel
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving ProfileSettings PIN...")
        try {
            val tenantId = config.tenantId

            // getAccessToken() is evaluated inside the IO block, so the token lookup also runs off
            // the caller's dispatcher, and anything it throws reaches the catch below.
            val response = withContext(Dispatchers.IO) {
                apiService.putProfileSettingsPin(getAccessToken(), tenantId, requestModel)
            }
            if (response.isSuccessful) {
                logger.d("ProfileSettings PIN saved Successfully!")
                callback.onSuccess(true)
            } else {
                val errorMessage = "Can't save ProfileSettings PIN."
                // The fallback text is passed with the response so the error string has a message
                // even when the body yields none.
                val errorMessageJson = ErrorHelper.ofResponse(response, converter, errorMessage)

                logger.e(errorMessageJson)
                callback.onError(Exception(errorMessageJson))
            }
        } catch (exception: Exception) {
            val errorMessageJson = ErrorHelper.ofException(exception).toJson()
            exception.printStackTrace()
            // Only the raw exception message is logged, and it may be null; the callback still
            // receives the JSON built above.
            logger.e(exception.message)
            callback.onError(Exception(errorMessageJson))
        }
    }
}
