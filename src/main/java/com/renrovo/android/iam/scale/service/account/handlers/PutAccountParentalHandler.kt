/*
 * Saves the account's parental PIN and rating through the account API and reports the outcome as a
 * Boolean through a callback. Here executeInternal runs its request inside getOrThrowInvalidToken,
 * which also receives the callback and passes a token into the block. The block sends that token's
 * formattedAccessToken, the tenant id and the request model on the IO dispatcher. The HTTP status
 * then selects onSuccess(true) or an ErrorHelper-built error, and thrown exceptions are converted
 * to JSON error messages.
 */
package com.renrovo.android.iam.scale.service.account.handlers

import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.base.BaseScopedAuthRequestHandler
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.AccountParentalModel
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PutAccountParentalHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val requestModel: AccountParentalModel
) : BaseScopedAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Saving AccountParental pin & rating...")
        try {
            // All token-dependent work stays inside this block, so the request is built only from
            // the token object the base-class helper hands over.
            getOrThrowInvalidToken(callback) { token ->
                val tenantId = config.tenantId
                val formattedAccessToken = token.formattedAccessToken

                // The call suspends this coroutine on the IO dispatcher until the response
                // arrives; exceptions escape the lambda and reach the outer catch.
                val response = withContext(Dispatchers.IO) {
                    apiService.putAccountParental(
                        formattedAccessToken,
                        tenantId,
                        requestModel
                    )
                }
                // Success depends only on the response status; the body is ignored and true is
                // reported.
                if(response.isSuccessful){
                    logger.d("AccountParental saved Successfully!")
                    callback.onSuccess(true)
                }
                else{
                    val error = ErrorHelper.ofResponse(response, converter, "Can't save AccountParental.")
                    // The same error value is both logged and used as the Exception message, so
                    // the log and what the caller receives match.
                    logger.e(error)
                    callback.onError(Exception(error))
                }
            }
        }
        catch (ex: Exception){
            // Exceptions from the token helper, the request or the callbacks end here; the caller
            // gets a new Exception carrying the JSON text, not the original exception type.
            var error = ErrorHelper.ofException(ex).toJson()
            ex.printStackTrace()
            logger.e(error)
            callback.onError(Exception(error))
        }
    }

}
