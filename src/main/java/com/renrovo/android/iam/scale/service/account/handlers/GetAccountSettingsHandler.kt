/*
 * Loads the tenant's account settings as a typed AccountSettingsResponse and forwards it to the
 * callback unchanged. executeInternal takes the tenant id from config and the token from the base
 * handler, then runs the API call on Dispatchers.IO. Any exception from the token lookup, the
 * request or the response parsing is turned into ErrorHelper JSON and passed to onError.
 */
package com.renrovo.android.iam.scale.service.account.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.AccountSettingsResponse
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAccountSettingsHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService
) : BaseAuthRequestHandler<AccountSettingsResponse>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<AccountSettingsResponse>) {
        logger.d("Getting AccountSettings...")
        try {
            val tenantId = config.tenantId
            // withContext suspends until the IO call returns, so onSuccess runs back in the
            // coroutine's original context rather than on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                apiService.getAccountSettings(getAccessToken(), tenantId)
            }
            logger.d("AccountSettings received Successfully!")
            callback.onSuccess(response)
        } catch (e: Exception) {
            // The converter is handed to ErrorHelper for building the error; only the log line
            // uses the raw exception message, while the callback still receives the JSON.
            val error = ErrorHelper.ofException(e, converter)
            val json = error.toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(json))
        }
    }
}
