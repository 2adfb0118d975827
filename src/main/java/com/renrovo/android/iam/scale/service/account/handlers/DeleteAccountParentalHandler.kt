/*
 * Deletes the account's parental pin and rating on the server and reports the outcome through a
 * ResultCallback<Boolean>. executeInternal gets a token through getOrThrowInvalidToken and sends
 * the delete with that token's formatted access token and the configured tenant id. The HTTP
 * status then picks onSuccess(true) or onError with a message built by ErrorHelper. Exceptions
 * thrown inside the try, including from the token step, are logged and passed to onError as a JSON
 * message instead of propagating.
 */
package com.renrovo.android.iam.scale.service.account.handlers

import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.base.BaseScopedAuthRequestHandler
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteAccountParentalHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    internal val apiService: ScaleAccountApiService
): BaseScopedAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting AccountParental pin & rating...")

        try {
            getOrThrowInvalidToken(callback){ token ->

                val tenantId = config.tenantId
                val accessToken = token.formattedAccessToken

                // The request runs on the IO dispatcher, and execution resumes here with the
                // response once it completes.
                val response = withContext(Dispatchers.IO){
                    apiService.deleteAccountParental(accessToken, tenantId)
                }

                // Success depends only on the HTTP status and no response body is read, so the
                // callback always receives true.
                if(response.isSuccessful){
                    logger.d("AccountParental deleted Successfully!")
                    callback.onSuccess(true)
                }else{
                    val message =
                        ErrorHelper.ofResponse(response, converter, "Can't delete AccountParental.")
                    logger.e(message)
                    callback.onError(Exception(message))
                }
            }
        }catch (ex: Exception){
            val message = ErrorHelper.ofException(ex).toJson()
            ex.printStackTrace()
            logger.e(message)
            callback.onError(Exception(message))
        }
    }
}
