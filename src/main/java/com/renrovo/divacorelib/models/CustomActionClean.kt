/*
 * Gson-mapped, Java-serializable pair of an action id and icon name, both non-null strings that
 * default to empty when a Kotlin call omits them.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomActionClean (

        @SerializedName("actionId"          ) val actionId : String  = "",
        @SerializedName("icon"              ) val icon     : String  = ""

): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
