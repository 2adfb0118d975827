/*
 * Fetches a whole account preferences bucket for the configured tenant and hands it to the
 * callback as a Gson JsonObject. executeInternal gets the access token and calls the API on the IO
 * dispatcher, then delivers the returned object unchanged. Any exception on that path becomes a
 * JSON error string that is logged and reported through onError.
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
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAccountPreferencesBucketHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService,
    private val bucket: String
) : BaseAuthRequestHandler<JsonObject>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting AccountSettingsPreferencesBucket...")

        try {
            val tenantId = config.tenantId

            // The API method returns the JsonObject itself, so unlike the delete handler there is
            // no status branch; an error reaches onError only if it is thrown.
            val json = withContext(Dispatchers.IO) {
                apiService.getAccountPreferencesBucket(getAccessToken(), tenantId, bucket)
            }

            logger.d("AccountSettingsPreferencesBucket received Successfully!")

            callback.onSuccess(json)

        } catch (e: Exception) {
            val error = ErrorHelper.ofException(e)
            // toJson turns the error object into the string used both for the log and as the
            // message of the Exception given to onError.
            val jsonError = error.toJson()
            e.printStackTrace()
            logger.e(jsonError)
            callback.onError(Exception(jsonError))
        }
    }
}
