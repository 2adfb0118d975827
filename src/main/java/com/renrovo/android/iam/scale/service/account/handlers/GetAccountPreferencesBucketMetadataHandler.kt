/*
 * Fetches the metadata of one account-preferences bucket and passes the raw JsonObject to the
 * callback. executeInternal, an override of the base handler, reads the tenant id from config and
 * makes the authenticated request on Dispatchers.IO. It then reports either the response or an
 * error whose message is JSON built by ErrorHelper.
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

/**
 * The bucket is fixed at construction, so each bucket needs its own handler instance.
 */
internal class GetAccountPreferencesBucketMetadataHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val apiService: ScaleAccountApiService,
    private val bucket: String
) : BaseAuthRequestHandler<JsonObject>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting AccountPreferencesBucketMetadata...")
        try {
            val tenantId = config.tenantId
            // getAccessToken is called inside the IO block, so a failure to get the token ends up
            // in the same catch as a failed request.
            val response = withContext(Dispatchers.IO) {
                apiService.getAccountPreferencesBucketMetadata(getAccessToken(), tenantId, bucket)
            }
            logger.d("AccountPreferencesBucketMetadata received Successfully!")
            callback.onSuccess(response)
        } catch (e: Exception) {
            // No converter is passed here; the error is serialized once, and that same JSON is
            // both logged and used as the exception message.
            val error = ErrorHelper.ofException(e)
            val json = error.toJson()
            e.printStackTrace()
            logger.e(json)
            callback.onError(Exception(json))
        }
    }
}
