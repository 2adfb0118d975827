/*
 * Bundles a device id and code verifier with a device-code response.
 */
package com.renrovo.android.iam.scale.models

data class DeviceCodeDTO(
    val deviceId: String,
    val codeVerifier: String,
    val response: DeviceCodeResponse
)
