/*
 * Non-null counterpart of RokuBifProvision, with the same three Gson keys, each string defaulting
 * to empty.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RokuBifProvisionClean(
    @SerializedName("bifSD")
    val bifSD: String = "",
    @SerializedName("bifHD")
    val bifHD: String = "",
    @SerializedName("bifFHD")
    val bifFHD: String = ""
) : Serializable {

    companion object {
        /**
         * Fixed version ID that keeps Java serialization compatible across builds.
         */
        private const val serialVersionUID = 123L
    }
}
