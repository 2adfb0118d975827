/*
 * Deletes one device for the configured tenant and reports the outcome through a callback.
 * executeInternal reads the tenant id and sends the delete call on the IO dispatcher, using the
 * access token from the base handler. A successful HTTP status becomes onSuccess(true). A failing
 * status or any thrown exception becomes onError, with a message built by ErrorHelper.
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
import com.renrovo.android.iam.scale.service.devices.api.ScaleDevicesApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDeviceHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleDevicesApiService,
    private val deviceId: String
) : BaseAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting DeviceModel...")
        try {
            val tenantId = config.tenantId
            // getAccessToken() is evaluated inside this IO block, so any work it does also runs
            // off the caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                apiService.deleteDevice(getAccessToken(), tenantId, deviceId)
            }
            // A 2xx status is the only success path: the callback never receives false, and every
            // failure goes to onError instead.
            if (response.isSuccessful) {
                logger.d("DeviceModel deleted Successfully!")
                callback.onSuccess(true)
            } else {
                val error = ErrorHelper.ofResponse(response, converter, "Can't delete DeviceModel.")
                logger.e(error)
                callback.onError(Exception(error))
            }
        } catch (e: Exception) {
            val error = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(error))
        }
    }

}
