/*
 * Fetches the tenant's profile list and passes it straight to the callback. The API method returns
 * the List<ProfileModel> itself rather than a response wrapper, so there is no success check. A
 * failure reaches onError only when the call or getAccessToken() throws, and the exception is then
 * turned into a JSON message by ErrorHelper.ofException with the converter.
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

class GetProfileListHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val converter: DataConverter,
) : BaseAuthRequestHandler<List<ProfileModel>>(scope, logger, sessionStore) {
    override suspend fun executeInternal(callback: ResultCallback<List<ProfileModel>>) {
        logger.d("Getting ProfileList...")

        try {
            val tenantId = config.tenantId
            val apiResponse = withContext(Dispatchers.IO) {
                apiService.getProfileList(getAccessToken(), tenantId)
            }
            logger.d("ProfileList received Successfully!")
            // An empty list is passed on as a success like any other result.
            callback.onSuccess(apiResponse)
        } catch (e: Exception) {
            val errorMessage = ErrorHelper.ofException(e, converter).toJson()
            // Only e.message is logged here, and unlike the delete handlers no stack trace is
            // printed.
            logger.e(e.message)
            callback.onError(Exception(errorMessage))
        }
    }
}
