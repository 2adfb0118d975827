/*
 * Pairs a version number with a JSON payload kept as raw text.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class Fallbacks(
    @SerializedName("v")
    val v: Int,
    @SerializedName("json")
    val json: String
)
