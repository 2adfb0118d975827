/*
 * Holds cast settings that Gson maps from the named JSON keys. Every field is nullable, with
 * Kotlin defaults, and the fixed serialVersionUID keeps Java-serialized copies compatible.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoCast (
    @SerializedName("castBackground")
    val castBackground: String? = "",
    @SerializedName("chromecastAppID")
    val chromecastAppID: String? = "",
    @SerializedName("isAirplayEnabled")
    val isAirplayEnabled: Boolean? = true,
    @SerializedName("useCredentials")
    val useCredentials: Boolean? = false,
):Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
