package com.renrovo.android.forge.legals.service.handlers

import com.renrovo.android.forge.legals.helpers.LegalsErrorHelper
import com.renrovo.android.forge.legals.model.LegalResponse
import com.renrovo.android.forge.legals.model.LegalsRequestModel
import com.renrovo.android.forge.legals.service.api.ForgeLegalsApiService
import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the request to get the privacy policy.
 *
 * This handler manages the process of fetching the privacy policy, handling asynchronous
 * requests, and processing responses.
 *
 * @param scope The coroutine scope in which to launch the handler operations.
 * @param logger Logger for logging information relevant to the handler.
 * @param apiService The API service used to fetch the privacy policy.
 * @param requestModel The data model containing request parameters for the legal policy fetch.
 */
class PrivacyPolicyGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: ForgeLegalsApiService,
    private val requestModel: LegalsRequestModel
) : BaseRequestHandler<LegalResponse>(scope, logger) {

    /**
     * Executes the handler logic to fetch the privacy policy.
     *
     * This method is called asynchronously to retrieve the privacy policy data.
     * Any failure is reported to the callback as an error.
     *
     * @param callback ResultCallback to handle the success or failure of the request.
     */
    override suspend fun executeInternal(callback: ResultCallback<LegalResponse>) {
        logger.d("Getting PrivacyPolicy...")
        try {
            // Runs the request on the IO dispatcher. withContext returns the result on the
            // caller's dispatcher, so the callbacks below run there.
            val result = withContext(Dispatchers.IO) {
                // Both values come from the request model, so the interface defaults ("en-GB",
                // limit 1) never apply here.
                apiService.getPrivacyPolicy(requestModel.language, requestModel.limit)
            }
            logger.d("PrivacyPolicy received Successfully!")
            callback.onSuccess(result)
        } catch (ex: Exception) {
            val errorResponse = LegalsErrorHelper.ofException(ex)
            // Only the message is logged, and it may be null.
            logger.e(ex.message)
            // The original exception is not passed on. The error's message carries the helper's
            // error response serialised as JSON.
            callback.onError(Exception(errorResponse.toJson()))
        }
    }
}
