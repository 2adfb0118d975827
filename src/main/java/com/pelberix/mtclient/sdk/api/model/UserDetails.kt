/*
 * Gson-mapped user record with a nullable id, an anonymous flag and an optional map of arbitrary
 * fields.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class UserDetails(
    @SerializedName("id") val id: String?,
    @SerializedName("anonymous") val anonymous: Boolean,
    @SerializedName("fields") val fields: Map<String, Any>?
)
