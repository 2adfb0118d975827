/*
 * Submits a privacy-policy confirmation for the current tenant and reports success as true. The
 * request body is fixed at construction, and the call runs on Dispatchers.IO with the base
 * handler's access token. Failures take two routes: a non-2xx status comes back as a Response and
 * goes through ErrorHelper.ofResponse, while thrown exceptions go through ofException.
 */
package com.renrovo.android.iam.scale.service.account.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.ConfirmationRequestModel
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class PostPrivacyPolicyHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val requestModel: ConfirmationRequestModel
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving PrivacyPolicy...")
        try {
            val tenantId = config.tenantId
            // Declaring Response<Unit> makes Retrofit return error statuses instead of throwing,
            // which is why isSuccessful is checked below; the body carries nothing, so only the
            // status is read.
            val response: Response<Unit> = withContext(Dispatchers.IO) {
                apiService.postPrivacyPolicy(getAccessToken(), tenantId, requestModel)
            }
            if (response.isSuccessful) {
                logger.d("PrivacyPolicy saved Successfully!")
                callback.onSuccess(true)
            } else {
                val error = "Can't save PrivacyPolicy."
                // The fixed message is passed to ErrorHelper along with the response and
                // converter, and whatever it returns is both logged and used as the exception
                // message.
                val json = ErrorHelper.ofResponse(response, converter, error)
                logger.e(json)
                callback.onError(Exception(json))
            }
        } catch (e: Exception) {
            // This catches everything thrown, including coroutine cancellation, and reports it
            // through onError; onSuccess(false) is never sent, so false never reaches the
            // callback.
            val error = ErrorHelper.ofException(e)
            val json = error.toJson()
            e.printStackTrace()
            logger.e(json)
            callback.onError(Exception(json))
        }
    }
}
