/*
 * Carries a user record; every field is nullable, and properties maps string keys to untyped
 * values.
 */
package com.renrovo.android.iam.scale.models

data class UserInfoResponse(
        val id: String?,
        val accountId: String?,
        val email: String?,
        val createdDateTime: String?,
        val properties: Map<String, Any>?,
        val identities: List<UserInfoIdentity>?
)
