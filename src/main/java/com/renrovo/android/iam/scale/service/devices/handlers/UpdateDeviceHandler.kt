/*
 * Sends one device update for the configured tenant and reports the outcome through a Boolean
 * callback. The base handler drives executeInternal, which makes the update call on the IO
 * dispatcher with the access token, tenant id, device id and request body. A successful HTTP
 * response becomes onSuccess(true), while a failed response or a thrown exception becomes onError
 * with a readable message.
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
import com.renrovo.android.iam.scale.models.DeviceRequestModel
import com.renrovo.android.iam.scale.service.devices.api.ScaleDevicesApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDeviceHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleDevicesApiService,
    private val deviceId: String,
    private val requestModel: DeviceRequestModel
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Updating DeviceModel...")

        try {
            val tenantId = config.tenantId
            // getAccessToken() is evaluated inside this IO block, so both the token lookup and the
            // network call run off the caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                apiService.updateDevice(
                    getAccessToken(),
                    tenantId = tenantId,
                    deviceId = deviceId,
                    requestModel = requestModel
                )
            }

            if (response.isSuccessful) {

                logger.d("DeviceModel updated Successfully!")
                callback.onSuccess(true)
            } else {
                // ErrorHelper builds the message from the failed response, using the converter and
                // the default text passed in.
                val errorMessage = ErrorHelper.ofResponse(response, converter, "Can't update DeviceModel.")
                logger.e(errorMessage)
                callback.onError(Exception(errorMessage))
            }
        } catch (e: Exception) {
            // Unlike the response path, this message is serialized to JSON before it is wrapped,
            // so callers receive JSON text in the exception message here.
            val errorMessage = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(errorMessage))
        }
    }
}
