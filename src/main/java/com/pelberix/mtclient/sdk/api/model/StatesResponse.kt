/*
 * Gson-mapped reply with a required header plus optional per-key experience states and a tribe
 * list.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class StatesResponse(
    @SerializedName("header") val header: StatesResHeader,
    @SerializedName("states") var states: Map<String, ExperienceState>? = null,
    @SerializedName("tribes") val tribes: List<String>? = null
)
