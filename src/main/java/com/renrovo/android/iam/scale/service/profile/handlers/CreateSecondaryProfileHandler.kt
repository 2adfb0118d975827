/*
 * Creates a secondary account profile through `ScaleProfileApiService` for the configured tenant,
 * sending the handler's `ProfileRequestModel` together with the base class's access token. The
 * remote call runs on `Dispatchers.IO`, and its result goes straight to `callback.onSuccess`. Any
 * `Exception` becomes a JSON error string built by `ErrorHelper` with the `DataConverter`, and
 * that string is passed to `callback.onError` wrapped in a new `Exception`.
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
import com.renrovo.android.iam.scale.models.CreateProfileResponse
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateSecondaryProfileHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val requestModel: ProfileRequestModel
) : BaseAuthRequestHandler<CreateProfileResponse>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<CreateProfileResponse>) {
        logger.d("Creating Secondary AccountProfile...")
        try {
            val tenantId = config.tenantId
            // `getAccessToken()` is evaluated inside the IO block, so both the token lookup and
            // the create call run off the caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                apiService.createSecondaryProfile(getAccessToken(), tenantId, requestModel)
            }
            logger.d("Secondary AccountProfile created Successfully!")
            // `onSuccess` runs inside the try, so an exception thrown by the callback itself lands
            // in the catch and the caller then also receives `onError`.
            callback.onSuccess(response)
        } catch (e: Exception) {
            val errorString = ErrorHelper.ofException(e, converter).toJson()

            e.printStackTrace()
            logger.e(e.message)

            callback.onError(Exception(errorString))
        }
    }
}
