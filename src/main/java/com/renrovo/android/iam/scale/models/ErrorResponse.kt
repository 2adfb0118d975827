/*
 * Parses an error reply, with Gson mapping snake_case keys such as error_code onto fields.
 */
package com.renrovo.android.iam.scale.models

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("error_code") val code: Int,
    @SerializedName("error") val error: String,
    @SerializedName("error_description") val description: String,
    @SerializedName("error_uri") val uri: String,
)
