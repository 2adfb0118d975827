/*
 * Holds optional name and country fields, each defaulting to null when omitted.
 */
package com.renrovo.android.iam.scale.models

data class UserInfoProperties (
        val givenName: String? = null,
        val surname: String? = null,
        val country: String? = null
)
