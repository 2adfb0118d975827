/*
 * Holds a token response as nullable fields whose snake_case names mirror the response keys, so
 * any value a response lacks stays null.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

data class AzureTokenResponse(
    val access_token: String?,
    val id_token: String?,
    val token_type: String?,
    val not_before: Long?,
    val expires_in: Long?,
    val expires_on: Long?,
    val resource: String?,
    val client_info: String?,
    val scope: String?,
    val refresh_token: String?,
    val refresh_token_expires_in: Long?
)
