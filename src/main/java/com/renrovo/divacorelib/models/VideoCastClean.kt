/*
 * Carries the same cast settings as VideoCast under the same JSON keys, but every field is
 * non-nullable. Its fixed serialVersionUID keeps Java-serialized copies compatible.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoCastClean (
    @SerializedName("castBackground")
     val castBackground: String = "",
    @SerializedName("chromecastAppID")
     val chromecastAppID: String = "",
    @SerializedName("isAirplayEnabled")
     val isAirplayEnabled: Boolean = true,
    @SerializedName("useCredentials")
     val useCredentials: Boolean = false,
):Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
