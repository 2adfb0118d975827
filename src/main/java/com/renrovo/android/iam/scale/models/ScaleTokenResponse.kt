/*
 * Token endpoint response, where Gson maps the snake_case JSON keys onto these fields. Any field
 * may be null when the key is absent.
 */
package com.renrovo.android.iam.scale.models

import com.google.gson.annotations.SerializedName

data class ScaleTokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String?
)
