/*
 * Builds request handlers for listing, updating and deleting devices, and passes each one the same
 * scope, config, session store, converter, logger and API service that this provider holds. Each
 * call creates a new handler object. Per-request values such as the device id and request body are
 * therefore fixed when the handler is created and are never shared between handlers.
 */
package com.renrovo.android.iam.scale.service.devices

import com.renrovo.android.iam.core.base.BaseServiceProvider
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.DeviceModel
import com.renrovo.android.iam.scale.models.DeviceRequestModel
import com.renrovo.android.iam.scale.service.devices.api.ScaleDevicesApiService
import com.renrovo.android.iam.scale.service.devices.handlers.DeleteDeviceHandler
import com.renrovo.android.iam.scale.service.devices.handlers.GetDeviceListHandler
import com.renrovo.android.iam.scale.service.devices.handlers.UpdateDeviceHandler
import kotlinx.coroutines.CoroutineScope

class DevicesServiceProvider(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleDevicesApiService
) : BaseServiceProvider() {

    /**
     * Takes no per-call input because the tenant id is read from config when the handler runs.
     */
    fun getDeviceListHandler(): RequestHandler<List<DeviceModel>> =
        GetDeviceListHandler(scope, config, sessionStore, converter, logger, apiService)

    fun updateDeviceHandler(deviceId: String, requestModel: DeviceRequestModel): RequestHandler<Boolean> =
        UpdateDeviceHandler(scope, config, sessionStore, converter, logger, apiService, deviceId, requestModel)

    fun deleteDeviceHandler(deviceId: String): RequestHandler<Boolean> =
        DeleteDeviceHandler(scope, config, sessionStore, converter, logger, apiService, deviceId)
}
