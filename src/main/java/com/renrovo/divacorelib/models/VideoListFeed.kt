/*
 * Wraps a feed's item list, taken from the JSON key items; the list defaults to null.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoListFeed(
    @SerializedName("items") val items: List<VideoListFeedItem>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
