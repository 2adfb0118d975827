/*
 * Has the same three required non-null string fields and JSON names as AudioTrack, so both parse
 * identical payloads.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioTrackClean (

    @SerializedName( value ="id" ) val id: String,

    @SerializedName( value ="selector" ) val selector: String,

    @SerializedName( value ="label" ) val label: String
): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
