/*
 * JSON entry with a required et string and a nullable id.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class SectionEntry(
    @SerializedName("et")
    val et: String,
    @SerializedName("id")
    val id: String?
)
