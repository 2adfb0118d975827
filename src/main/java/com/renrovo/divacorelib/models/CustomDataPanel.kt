/*
 * Gson-mapped, Java-serializable panel settings: feed URL, menu, id and a BigDecimal polling
 * interval, all nullable, with strings defaulting to empty and the interval to null.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class CustomDataPanel (

    @SerializedName("feedUrl"         ) val feedUrl         : String?     = "",
    @SerializedName("menu"            ) val menu            : String?      = "",
    @SerializedName("id"              ) val id              : String?      = "",
    @SerializedName("pollingInterval" ) val pollingInterval : BigDecimal? = null

): Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized instances readable across builds while
         * the fields stay compatible.
         */
        private const val serialVersionUID: Long = 123L
    }

}
