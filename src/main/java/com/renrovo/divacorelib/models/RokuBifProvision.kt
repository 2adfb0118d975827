/*
 * Carries three Gson-mapped strings, bifSD, bifHD and bifFHD, each nullable and defaulting to
 * empty.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RokuBifProvision(
    @SerializedName("bifSD")
    val bifSD: String? = "",
    @SerializedName("bifHD")
    val bifHD: String? = "",
    @SerializedName("bifFHD")
    val bifFHD: String? = ""
) : Serializable {

    companion object {
        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = 123L
    }
}
