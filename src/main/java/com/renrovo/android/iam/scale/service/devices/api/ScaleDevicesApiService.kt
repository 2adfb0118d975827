/*
 * Declares the Retrofit endpoints for a tenant's devices as suspend functions; each call takes the
 * Authorization header value as given and the tenant id as a path segment.
 */
package com.renrovo.android.iam.scale.service.devices.api

import com.renrovo.android.iam.scale.models.DeviceModel
import com.renrovo.android.iam.scale.models.DeviceRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface ScaleDevicesApiService {

    /**
     * Returns the decoded body directly, so a non-2xx status is thrown as an HttpException rather
     * than returned as a value to inspect.
     */
    @GET("/devices/v1/{tenantId}/list")
    suspend fun getDeviceList(
            @Header("Authorization") token: String,
            @Path("tenantId") tenantId: String
    ): List<DeviceModel>

    /**
     * Returning Response<Unit> keeps non-2xx statuses from throwing, so callers must check
     * isSuccessful themselves.
     */
    @PUT("/devices/v1/{tenantId}/{deviceId}/name")
    suspend fun updateDevice(
            @Header("Authorization") token: String,
            @Path("tenantId") tenantId: String,
            @Path("deviceId") deviceId: String,
            @Body requestModel: DeviceRequestModel
    ): Response<Unit>

    @DELETE("/devices/v1/{tenantId}/device/{deviceId}")
    suspend fun deleteDevice(
            @Header("Authorization") token: String,
            @Path("tenantId") tenantId: String,
            @Path("deviceId") deviceId: String
    ): Response<Unit>

}
