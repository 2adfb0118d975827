/*
 * Gson-mapped, Java-serializable VTT file entry whose type and fileUrl may be null, defaulting to
 * text and an empty string.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalVTTFile(

    @SerializedName( value ="type" ) val type: VttType? = VttType.text,

    @SerializedName( value ="fileUrl" ) val fileUrl: String? = ""

): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
