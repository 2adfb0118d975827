/*
 * Fetches the tenant's profile settings for the current session and reports the outcome through a
 * ResultCallback. It overrides executeInternal from BaseAuthRequestHandler, reads the tenant id
 * from Config, obtains a token via the inherited getAccessToken, and calls the profile API on the
 * IO dispatcher. Every exception raised along that path is caught here, so this method ends with
 * exactly one call to either onSuccess or onError.
 */
package com.renrovo.android.iam.scale.service.profile.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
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

internal class GetProfileSettingsHandler(
    scope: CoroutineScope,
    private val config: Config,
    sessionStore: SessionStore,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger
) : BaseAuthRequestHandler<ProfileModel>(scope, logger, sessionStore) {

    @Throws(Exception::class)
    override suspend fun executeInternal(callback: ResultCallback<ProfileModel>) {
        logger.d("Getting ProfileSettings...")
        try {
            val tenantId = config.tenantId
            val data: ProfileModel =
                withContext(Dispatchers.IO) { apiService.getProfileSettings(getAccessToken(), tenantId) }
            logger.d("ProfileSettings received Successfully!")
            callback.onSuccess(data)
        } catch (e: Exception) {
            // The callback gets a new Exception carrying only this JSON text, with no cause
            // attached.
            val message = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(message)
            callback.onError(Exception(message))
        }
    }
}
