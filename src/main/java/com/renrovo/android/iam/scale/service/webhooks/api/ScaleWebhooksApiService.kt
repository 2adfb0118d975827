/*
 * Declares the HTTP endpoint that asks the server to remove a tenant's resources.
 */
package com.renrovo.android.iam.scale.service.webhooks.api

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ScaleWebhooksApiService {

    /**
     * The token goes into the Authorization header exactly as given. A Unit body means callers
     * check only the response status.
     */
    @POST("/webhooks/v1/{tenantId}/remove-resources")
    suspend fun deleteAccount(
        @Header("Authorization") token: String,
        @Path("tenantId") tenantId: String
    ): Response<Unit>

}
