/*
 * Alert settings read from JSON: a path plus polling, delay and display times held as nullable
 * BigDecimal values, all defaulting to null except the empty path.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Alerts(
    @SerializedName( value ="alertsPath" ) val alertsPath: String? = "",

    @SerializedName( value ="pollingInterval" ) val pollingInterval: BigDecimal? = null,

    @SerializedName( value ="delayTime" ) val delayTime: BigDecimal? = null,

    @SerializedName( value ="displayTime" ) val displayTime: BigDecimal? = null

) : Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays the
     * same.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
