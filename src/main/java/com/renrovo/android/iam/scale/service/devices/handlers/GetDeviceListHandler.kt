/*
 * Fetches the configured tenant's device list and delivers it through a callback. The request runs
 * on the IO dispatcher with the access token from the base handler. Because the endpoint returns
 * the decoded list, there is no status check here. Every failure, including a non-2xx response,
 * arrives as an exception and is turned into a JSON error message for onError.
 */
package com.renrovo.android.iam.scale.service.devices.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.DeviceModel
import com.renrovo.android.iam.scale.service.devices.api.ScaleDevicesApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDeviceListHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleDevicesApiService
) : BaseAuthRequestHandler<List<DeviceModel>>(scope, logger, sessionStore) {


    override suspend fun executeInternal(callback: ResultCallback<List<DeviceModel>>) {
        logger.d("Getting DeviceList...")
        try {
            val tenantId = config.tenantId
            val response = withContext(Dispatchers.IO) {
                apiService.getDeviceList(getAccessToken(), tenantId)
            }
            logger.d("DeviceList received Successfully!")
            // The list is passed on as decoded, so an empty list reaches onSuccess like any other
            // result.
            callback.onSuccess(response)
        } catch (e: Exception) {
            val error = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            // onError runs before the log call, so if onError throws, that exception leaves
            // executeInternal and the message is not logged.
            callback.onError(Exception(error))
            logger.e(e.message)
        }
    }

}
