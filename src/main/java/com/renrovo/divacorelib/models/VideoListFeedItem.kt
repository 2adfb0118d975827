/*
 * Describes one feed entry read from JSON; only videoId is required, and every other field is
 * nullable with a default.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoListFeedItem(
        @SerializedName("videoId") val videoId: String,
        @SerializedName("title") val title: String? = "",
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("isLive") val isLive: Boolean? = false,
        @SerializedName("is360") val is360: Boolean? = false,
        @SerializedName("label") val label: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("thumbnail") val thumbnail: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
