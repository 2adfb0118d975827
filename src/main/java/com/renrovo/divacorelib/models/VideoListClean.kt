/*
 * Holds one video list's settings as an immutable value that Gson fills from JSON, using the keys
 * given by the SerializedName annotations, and that Java serialization can also write out.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal

/**
 * pollingInterval is the only parameter without a default, so every constructor call must supply
 * it.
 */
data class VideoListClean(
        @SerializedName("feedUrl") val feedUrl: String ="",
        @SerializedName("videoListId") val videoListId: String = "",
        @SerializedName("menu") val menu: String = "",
        @SerializedName("message") val message: String = "",
        @SerializedName("messageNoVideo") val messageNoVideo: String = "",
        @SerializedName("id") val id: String = "",
        @SerializedName("behaviour") val behaviour: VideoListBehaviour = VideoListBehaviour.switch_,
        @SerializedName("highlightColor") val highlightColor: String ="#ffff00",
        @SerializedName("highlightColorLight") val highlightColorLight: String ="#ffff00",
        @SerializedName ("pollingInterval")val pollingInterval: BigDecimal,
        @SerializedName("redirectOnClick") val redirectOnClick: Boolean = false,
        @SerializedName("isRecommended") val isRecommended: Boolean = false,
        @SerializedName("template") val template: VideoListTemplate = VideoListTemplate.sideBySide
) : Serializable {
    companion object {
        /**
         * As a const in the companion, this compiles to a static field of VideoListClean, which is
         * where Java serialization reads the fixed version id.
         */
        private const val serialVersionUID = 123L
    }
}
