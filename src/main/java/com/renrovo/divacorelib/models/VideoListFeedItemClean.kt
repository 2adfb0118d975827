/*
 * Holds the metadata for one video list feed entry, with each property read from the JSON key of
 * the same name through Gson's SerializedName. Only videoId must be given; the other fields
 * default to empty, false or null.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Individual video metadata of an item in a video list feed.
 *
 */
data class VideoListFeedItemClean(
    @SerializedName("videoId")
    val videoId: String,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("isLive")
    val isLive: Boolean = false,
    @SerializedName("is360")
    val is360: Boolean = false,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value when reading an object back, and a mismatch
         * throws InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
