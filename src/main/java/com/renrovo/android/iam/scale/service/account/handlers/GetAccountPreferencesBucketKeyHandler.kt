/*
 * Fetches the value stored under one key of an account preferences bucket for the configured
 * tenant, as a Gson JsonObject. It follows the same path as the bucket getter: the token lookup
 * and request run on the IO dispatcher, the object goes to onSuccess unchanged, and any exception
 * becomes a JSON error string that is logged and passed to onError. Unlike the other two handlers
 * it takes no DataConverter.
 */
package com.renrovo.android.iam.scale.service.account.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAccountPreferencesBucketKeyHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val apiService: ScaleAccountApiService,
    private val bucket: String,
    private val key: String
) : BaseAuthRequestHandler<JsonObject>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting AccountSettingsPreferencesBucketKey...")

        try {
            val tenantId = config.tenantId

            // bucket and key are passed exactly as given at construction; the handler does not
            // check them for empty values.
            val json = withContext(Dispatchers.IO) {
                apiService.getAccountPreferencesBucketKey(getAccessToken(), tenantId, bucket, key)
            }

            logger.d("AccountSettingsPreferencesBucketKey received Successfully!")

            callback.onSuccess(json)

        } catch (e: Exception) {
            val error = ErrorHelper.ofException(e)
            // The same JSON string serves both as the log entry and as the message of the
            // Exception handed to onError.
            val jsonError = error.toJson()
            e.printStackTrace()
            logger.e(jsonError)
            callback.onError(Exception(jsonError))
        }
    }
}
