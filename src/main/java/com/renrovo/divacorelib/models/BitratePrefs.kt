/*
 * Holds optional bitrate preferences: max, min and starting bitrates plus a useLast flag. All are
 * nullable, mapped by Gson and Java-serializable.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class BitratePrefs(
    @SerializedName("max")
    val max: BigDecimal? = null,

    @SerializedName("min")
    val min: BigDecimal? = null,

    @SerializedName("starting")
    val starting: BigDecimal? = null,

    @SerializedName("useLast")
    val useLast: Boolean? = false
) : Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms stable.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
