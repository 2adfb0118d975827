/*
 * Deletes one key from a named account preferences bucket for the configured tenant and reports
 * the outcome to a ResultCallback<Boolean>. executeInternal gets an access token and makes the
 * delete call on the IO dispatcher, then branches on whether the response succeeded. Success
 * delivers true. A failed response or any thrown exception becomes a JSON error string that is
 * logged and passed to onError inside an Exception, so false is never delivered.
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

internal class DeleteAccountPreferencesBucketKeyHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val bucket: String,
    private val key: String
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting AccountSettingsPreferencesBucketKey...")

        try {
            val tenantId = config.tenantId

            // getAccessToken is called inside the IO block, so both the token lookup and the
            // request run on the IO dispatcher before the result is checked.
            val response = withContext(Dispatchers.IO) {
                apiService.deleteAccountPreferencesBucketKey(getAccessToken(), tenantId, bucket, key)
            }

            if (response.isSuccessful) {
                logger.d("AccountSettingsPreferencesBucketKey deleted Successfully!")
                callback.onSuccess(true)
            } else {
                // An unsuccessful response is returned, not thrown, so it has to be turned into an
                // error here; ofResponse takes the converter and a default message and already
                // yields the string used for the log and the exception.
                val jsonError = ErrorHelper.ofResponse(
                    response,
                    converter,
                    "Can't delete AccountSettingsPreferencesBucketKey."
                )
                logger.e(jsonError)
                callback.onError(Exception(jsonError))
            }
        } catch (e: Exception) {
            // Catches failures from the token lookup or the call itself; unlike ofResponse,
            // ofException needs toJson to give a string.
            val jsonError = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(jsonError)
            callback.onError(Exception(jsonError))
        }
    }
}
