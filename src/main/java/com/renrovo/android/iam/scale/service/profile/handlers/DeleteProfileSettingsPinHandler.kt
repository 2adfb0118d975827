/*
 * Deletes the profile-settings PIN for the configured tenant by sending the stored
 * PinRequestModel, together with the session access token, to the profile API. The result goes to
 * the callback as true or as an Exception. executeInternal overrides the BaseAuthRequestHandler
 * hook, and getAccessToken comes from that base class.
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
import com.renrovo.android.iam.scale.models.PinRequestModel
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteProfileSettingsPinHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val requestModel: PinRequestModel,
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting ProfileSettings PIN...")
        try {
            // The API call runs on Dispatchers.IO, and withContext suspends until the response
            // returns, so the callback is invoked only after the request finishes.
            val response = withContext(Dispatchers.IO) {
                apiService.deleteProfileSettingsPin(
                    getAccessToken(),
                    config.tenantId,
                    requestModel,
                )
            }
            // The callback never receives false: a successful status reports true, and every other
            // status goes to onError.
            if (response.isSuccessful) {
                logger.d("ProfileSettings PIN deleted Successfully!")
                callback.onSuccess(true)
            } else {
                // ErrorHelper builds the message from the failed response with the converter and
                // is given this text as the default.
                val error = ErrorHelper.ofResponse(response, converter, "Can't delete ProfileSettings PIN.")
                logger.e(error)
                callback.onError(Exception(error))
            }
        } catch (ex: Exception) {
            // The catch also covers exceptions thrown by getAccessToken or by callback.onSuccess
            // inside the try, so a throwing callback leads to onError after the call succeeded.
            val error = ErrorHelper.ofException(ex).toJson()
            ex.printStackTrace()
            logger.e(ex.message)
            callback.onError(Exception(error))
        }
    }
}
