/*
 * Java-serializable JSON model of an audio track with required id, selector and label strings,
 * none nullable or defaulted.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioTrack (

    @SerializedName( value ="id" ) val id: String,

    @SerializedName( value ="selector" ) val selector: String,

    @SerializedName( value ="label" ) val label: String

): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
