/*
 * Holds fourteen optional feature flags that Gson reads from JSON under the listed keys and that
 * can pass through Java serialization. Each flag defaults to true when its constructor argument is
 * omitted.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every flag is nullable, so readers must decide how null differs from false.
 */
data class Capabilities(
    @SerializedName("score") val score: Boolean? = true,
    @SerializedName("alternateCommentary") val alternateCommentary: Boolean? = true,
    @SerializedName("relevantCommentary") val relevantCommentary: Boolean? = true,
    @SerializedName("chapters") val chapters: Boolean? = true,
    @SerializedName("commentary") val commentary: Boolean? = true,
    @SerializedName("timeline") val timeline: Boolean? = true,
    @SerializedName("title") val title: Boolean? = true,
    @SerializedName("multicam") val multicam: Boolean? = true,
    @SerializedName("multicam360") val multicam360: Boolean? = true,
    @SerializedName("dataPanels") val dataPanels: Boolean? = true,
    @SerializedName("snapStats") val snapStats: Boolean? = true,
    @SerializedName("vr") val vr: Boolean? = true,
    @SerializedName("cc") val cc: Boolean? = true,
    @SerializedName("userAudioSelection") val userAudioSelection: Boolean? = true
) : Serializable {

    companion object {
        /**
         * Java deserialization rejects a stream written with a different value.
         */
        private const val serialVersionUID: Long = 123
    }
}
