/*
 * Holds media-tracking settings that Gson reads and writes under the JSON keys type and setting2
 * to setting9, and that Java serialization can also store.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * setting6 to setting9 default to brace-placeholder template strings, while type and setting2 to
 * setting5 default to null.
 */
data class MediaTrackingClean(
    @SerializedName("setting6")
    val setting6: String = "{p.platform} - {p.device}",
    @SerializedName("setting7")
    val setting7: String = "{Run.sessionID}",
    @SerializedName("setting8")
    val setting8: String = "{n:v.title}",
    @SerializedName("setting9")
    val setting9: String = "title={n:v.title};eventName={n:v.title};cdn=Akamai;show={n:v.title};playerId=Diva;",
    @SerializedName("type")
    val type: MediaTrackingType? = null,
    @SerializedName("setting2")
    val setting2: String? = null,
    @SerializedName("setting3")
    val setting3: String? = null,
    @SerializedName("setting4")
    val setting4: String? = null,
    @SerializedName("setting5")
    val setting5: String? = null
) : Serializable {
    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
