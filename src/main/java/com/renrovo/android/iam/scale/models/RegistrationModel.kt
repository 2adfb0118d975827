/*
 * Carries credentials, scope, device details and user info together.
 */
package com.renrovo.android.iam.scale.models

data class RegistrationModel(
    val username: String, val password: String,
    val scope: String, val device_id: String,
    val device_type: String, val device_name: String,
    val userinfo: UserInfoProperties
)
