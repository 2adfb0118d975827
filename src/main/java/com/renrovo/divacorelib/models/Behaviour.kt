/*
 * Holds playback behaviour settings as Gson-mapped, Java-serializable data. Every field is
 * nullable, so a setting can stay unset, and each has a constructor default.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Behaviour(
    @SerializedName("spoilerMode")
    val spoilerMode: SpoilerMode? = SpoilerMode.notSpoiled,

    @SerializedName("seekInterval")
    val seekInterval: BigDecimal? = null,

    @SerializedName("autoEoPTime")
    val autoEoPTime: BigDecimal? = null,

    @SerializedName("externalStreamingEnabled")
    val externalStreamingEnabled: Boolean? = true,

    @SerializedName("timelineMode")
    val timelineMode: TimelineMode? = TimelineMode.enhanced
) : Serializable {

    /**
     * A fixed serialVersionUID of 123 keeps serialized instances readable while the field layout
     * stays unchanged.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
