/*
 * Holds the same five behaviour settings as Behaviour, but every field is non-null. seekInterval
 * and autoEoPTime must be passed to the constructor, while the other three fall back to defaults.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BehaviourClean(
    @SerializedName("spoilerMode")
    val spoilerMode: SpoilerMode = SpoilerMode.notSpoiled,

    @SerializedName("seekInterval")
    val seekInterval: BigDecimal,

    @SerializedName("autoEoPTime")
    val autoEoPTime: BigDecimal,

    @SerializedName("externalStreamingEnabled")
    val externalStreamingEnabled: Boolean = true,

    @SerializedName("timelineMode")
    val timelineMode: TimelineMode = TimelineMode.enhanced
) : Serializable {

    /**
     * Uses the same fixed serialVersionUID, 123, as the other models in this package.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
