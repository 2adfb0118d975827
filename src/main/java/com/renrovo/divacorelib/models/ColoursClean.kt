/*
 * Maps the same ten JSON keys as Colours, but into non-null strings, so code reading a colour
 * needs no null handling. Every parameter defaults to "#EEE60C". Because all of them have
 * defaults, Gson builds instances through the generated no-argument constructor, and keys missing
 * from the JSON keep that value.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColoursClean (
    @SerializedName("base2") val base2 : String = "#EEE60C",
    @SerializedName("base3") val base3 : String = "#EEE60C",
    @SerializedName("overlayHighlightFg") val overlayHighlightFg : String = "#EEE60C",
    @SerializedName("overlayHighlightFgLight") val overlayHighlightFgLight : String = "#EEE60C",
    @SerializedName("chatButtonBackgroundColor") val chatButtonBackgroundColor : String = "#EEE60C",
    @SerializedName("controlbarProgressBarBg") val controlbarProgressBarBg : String = "#EEE60C",
    @SerializedName("chromecastProgressBarBg") val chromecastProgressBarBg : String = "#EEE60C",
    @SerializedName("alertHighlightFg") val alertHighlightFg : String = "#EEE60C",
    @SerializedName("highlightsTopBarBg") val highlightsTopBarBg : String = "#EEE60C",
    @SerializedName("settingBtnBg") val settingBtnBg : String = "#EEE60C"
    ): Serializable {
    companion object {
        /**
         * Java serialization compares this value when it reads stored instances back.
         */
        private const val serialVersionUID = 123L
    }
}
