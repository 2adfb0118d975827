/*
 * Describes one video list: its feed, its menu and message texts, its highlight colours, its click
 * and polling behaviour and its layout template. Gson fills it from the named JSON keys, and its
 * fixed serialVersionUID keeps Java-serialized copies compatible.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * When built in Kotlin without arguments, it gets switch_ behaviour, the sideBySide template,
 * "#ffff00" for both highlight colours, false for both flags and a null pollingInterval.
 */
data class VideoList (
    @SerializedName("feedUrl")
     val feedUrl: String? = "",
    @SerializedName("videoListId")
     val videoListId: String? = "",
    @SerializedName("menu")
     val menu: String? = "",
    @SerializedName("message")
     val message: String? = "",
    @SerializedName("messageNoVideo")
     val messageNoVideo: String? = "",
    @SerializedName("id")
     val id: String? = "",
    @SerializedName("behaviour")
     val behaviour: VideoListBehaviour? = VideoListBehaviour.switch_,
    @SerializedName("highlightColor")
     val highlightColor: String? = "#ffff00",
    @SerializedName("highlightColorLight")
     val highlightColorLight: String? = "#ffff00",
    @SerializedName("pollingInterval")
     val pollingInterval: BigDecimal? = null,
    @SerializedName("redirectOnClick")
     val redirectOnClick: Boolean? = false,
    @SerializedName("isRecommended")
     val isRecommended: Boolean? = false,
    @SerializedName("template")
     val template: VideoListTemplate? = VideoListTemplate.sideBySide
):Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
