/*
 * Carries the current PIN and an optional replacement PIN.
 */
package com.renrovo.android.iam.scale.models

class PinUpdateRequestModel(
    val pin: String?,
    val newPin: String? = null
)
