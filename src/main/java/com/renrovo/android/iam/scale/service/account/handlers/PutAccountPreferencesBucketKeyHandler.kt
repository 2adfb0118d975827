/*
 * Updates a single key inside an account preferences bucket. It calls the account API with the
 * access token, the tenant id from config, the bucket name and the key. The call runs on the IO
 * dispatcher, and the result goes to the callback: true when the response reports success,
 * otherwise an Exception carrying a message from ErrorHelper.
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
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PutAccountPreferencesBucketKeyHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val bucket: String,
    private val key: String,
) : BaseAuthRequestHandler<Boolean>(
    scope, logger, sessionStore
) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Updating AccountSettingsPreferencesBucketKey...")
        try {
            // The tenant id is read from config before switching to Dispatchers.IO, so only the
            // request, including the token lookup, runs on the IO pool.
            val tenantId = config.tenantId
            val response =
                withContext(Dispatchers.IO) {
                    // Only the bucket and the key are sent. Unlike the bucket handler, there is no
                    // payload body.
                    apiService.putAccountPreferencesBucketKey(
                        token = getAccessToken(),
                        tenantId = tenantId,
                        bucket = bucket,
                        key = key,
                    )
                }
            // Success depends only on the response status, because no response body is parsed for
            // this key update.
            if (response.isSuccessful) {
                logger.d("AccountSettingsPreferencesBucketKey updated Successfully!")
                callback.onSuccess(true)
            } else {
                // Unsuccessful responses are turned into a message by ErrorHelper from the
                // response and converter, together with a fixed description of the failed update,
                // and the callback receives it as a plain Exception.
                val errMessage =
                    ErrorHelper.ofResponse(
                        response, converter,
                        "Can't update AccountSettingsPreferencesBucketKey."
                    )
                logger.e(errMessage)
                callback.onError(Exception(errMessage))
            }
        } catch (e: Exception) {
            // Any Exception from the token lookup or the request is caught here, so this handler
            // reports failures only through callback.onError with a JSON-formatted message.
            val errMessage = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(errMessage)
            callback.onError(Exception(errMessage))
        }
    }
}
