/*
 * Pairs an optional PIN string with an optional rating string.
 */
package com.renrovo.android.iam.scale.models

data class AccountParentalModel(
    val pin: String?,
    val rating: String?
)
