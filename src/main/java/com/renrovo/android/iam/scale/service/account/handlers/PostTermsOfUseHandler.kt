/*
 * Sends the caller's terms-of-use confirmation to the account API and reports the outcome as a
 * Boolean through a callback. The base handler calls executeInternal. That method reads the tenant
 * id from config and the access token from the base class, then makes the request on the IO
 * dispatcher. A successful response gives true. A failed response or a thrown exception becomes an
 * Exception whose message ErrorHelper builds.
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

internal class PostTermsOfUseHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val requestModel: ConfirmationRequestModel
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving TermsOfUse...")
        try {
            val tenantId = config.tenantId

            // The blocking request is moved onto the IO dispatcher; anything it throws propagates
            // out of withContext into the catch block below.
            val response = withContext(Dispatchers.IO) {
                apiService.postTermsOfUse(
                    getAccessToken(),
                    tenantId,
                    requestModel
                )
            }

            // Only the response status decides the outcome; the body is never read on success and
            // the callback always receives true.
            if(response.isSuccessful){
                logger.d("TermsOfUse saved Successfully!")
                callback.onSuccess(true)
            }
            else{
                val error = ErrorHelper.ofResponse(response, converter, "Can't save TermsOfUse.")
                logger.e(error)
                callback.onError(Exception(error))
            }
        }
        catch (ex: Exception){
            // Failures from the token lookup, the request and the callbacks all land here, and the
            // ErrorHelper result is serialised to JSON to become the Exception message.
            var error = ErrorHelper.ofException(ex).toJson()
            ex.printStackTrace()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }

}
