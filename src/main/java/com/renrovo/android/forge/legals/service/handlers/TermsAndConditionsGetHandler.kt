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
 * Handles the retrieval of Terms and Conditions.
 *
 * This handler manages the process of fetching the Terms and Conditions from the API service, 
 * and provides success or error callbacks accordingly.
 *
 * @param scope The coroutine scope used to launch the handler's operations.
 * @param logger The logger used for logging the process and results.
 * @param apiService The service used to fetch the Terms and Conditions.
 * @param requestModel The request model containing parameters like language and limit.
 */
class TermsAndConditionsGetHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: ForgeLegalsApiService,
    private val requestModel: LegalsRequestModel
) : BaseRequestHandler<LegalResponse>(scope, logger) {

    /**
     * Executes the logic to fetch the Terms and Conditions.
     *
     * This method is called to perform the network request to fetch the terms and conditions, 
     * and processes the response by either invoking the success or error callback.
     *
     * @param callback The callback to be invoked upon success or error.
     */
    override suspend fun executeInternal(callback: ResultCallback<LegalResponse>) {
        logger.d("Getting TermsAndConditions...")
        try {
            // withContext suspends until the IO dispatcher finishes the call, then resumes on the
            // caller's dispatcher before the callbacks run.
            val result = withContext(Dispatchers.IO) {
                // Both arguments are taken from the request model, so the interface defaults
                // ("en-GB", limit 1) are never used.
                apiService.getTermsAndCondition(requestModel.language, requestModel.limit)
            }
            logger.d("TermsAndConditions received Successfully!")
            callback.onSuccess(result)
        } catch (ex: Exception) {
            val errorResponse = LegalsErrorHelper.ofException(ex)
            // Logs just the exception message, which can be null; no stack trace is written.
            logger.e(ex.message)
            // Callers get a new Exception whose message is the JSON form of the helper's error
            // response, not the original exception.
            callback.onError(Exception(errorResponse.toJson()))
        }
    }
}
