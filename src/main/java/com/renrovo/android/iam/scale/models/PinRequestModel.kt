/*
 * Wraps a PIN for a request, and the value may be null.
 */
package com.renrovo.android.iam.scale.models

data class PinRequestModel(val pin: String?)
