/*
 * A plain holder for token request fields; every field is nullable except grantType, which
 * defaults to authorization_code.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

internal class AzureTokenRequest(
    val tenantDirectory: String?,
    val policy: String?,
    val clientId: String?,
    val scope: String?,
    val redirectUri: String?,
    val codeVerifier: String?,
    val code: String?,
    val grantType: String = "authorization_code"
)
