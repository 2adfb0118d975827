/*
 * Non-null counterpart of Alerts: the three BigDecimal timings have no defaults, so each
 * constructor call must pass them; alertsPath still defaults to empty.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class AlertsClean(
    @SerializedName( value ="alertsPath" ) val alertsPath: String = "",

    @SerializedName( value ="pollingInterval" ) val pollingInterval: BigDecimal,

    @SerializedName( value ="delayTime" ) val delayTime: BigDecimal,

    @SerializedName( value ="displayTime" ) val displayTime: BigDecimal

) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
