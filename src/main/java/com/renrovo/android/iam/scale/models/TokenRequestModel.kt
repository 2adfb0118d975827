/*
 * Inputs for a token request: client, tenant identity and directory, policy, scope, redirect URI,
 * code verifier and device details.
 */
package com.renrovo.android.iam.scale.models

data class TokenRequestModel(
    val clientId: String,
    val tenantName: String,
    val tenantId: String,
    val tenantDirectory: String,
    val policy: String?,
    val scope: String?,
    val redirectUri: String,
    val codeVerifier: String?,
    val deviceId: String,
    val deviceType: String?
)
