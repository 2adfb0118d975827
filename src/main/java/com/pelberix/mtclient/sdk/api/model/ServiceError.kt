/*
 * Error body with a message and a nullable numeric code, from JSON.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class ServiceError(
    @SerializedName("message")
    val message: String,
    @SerializedName("code")
    val code: Int?
)
