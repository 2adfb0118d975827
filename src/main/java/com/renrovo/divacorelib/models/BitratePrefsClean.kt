/*
 * Non-null form of the bitrate preferences, where max, min and starting are required constructor
 * arguments and useLast defaults to false.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BitratePrefsClean(

    @SerializedName("max")
    val max: BigDecimal,

    @SerializedName("min")
    val min: BigDecimal,

    @SerializedName("starting")
    val starting: BigDecimal,

    @SerializedName("useLast")
    val useLast: Boolean = false
) : Serializable {

    /**
     * Same fixed serialVersionUID as BitratePrefs.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
