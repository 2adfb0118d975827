/*
 * Same fields and JSON names as AdditionalVTTFile, but type and fileUrl are declared non-null and
 * keep the same defaults.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalVTTFileClean (

    @SerializedName( value ="type" ) val type: VttType = VttType.text,

    @SerializedName( value ="fileUrl" ) val fileUrl: String = ""

): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
