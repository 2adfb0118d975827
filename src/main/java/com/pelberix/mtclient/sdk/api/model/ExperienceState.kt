/*
 * Gson-mapped state read from short JSON keys; se, data and pid default to null when built from
 * Kotlin.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class ExperienceState(
    @SerializedName("on")
    val on: Boolean,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("se")
    val se: List<SectionEntry>? = null,
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("v")
    val v: Int,
    @SerializedName("pid")
    val pid: String? = null
)
