/*
 * Response header with a required version v; changes and rp are nullable and default to null.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class StatesResHeader(
    @SerializedName("v")
    val v: Int,
    @SerializedName("changes")
    val changes: Int? = null,
    @SerializedName("rp")
    val rp: Long? = null
)
