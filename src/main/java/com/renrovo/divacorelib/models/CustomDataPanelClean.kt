/*
 * Non-null counterpart of CustomDataPanel: the three strings default to empty, but pollingInterval
 * has no default, so every Kotlin construction must supply a BigDecimal.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class CustomDataPanelClean (

    @SerializedName("feedUrl"         ) val feedUrl         : String  = "",
    @SerializedName("menu"            ) val menu            : String  = "",
    @SerializedName("id"              ) val id              : String  = "",
    @SerializedName("pollingInterval" ) val pollingInterval : BigDecimal

): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123L
    }

}
