/*
 * Holds a user code, a code challenge and its method, all non-null.
 */
package com.renrovo.android.iam.scale.models

data class DeviceCodeChallengeResponse(
    val userCode: String,
    val codeChallenge: String,
    val codeChallengeMethod: String
)
