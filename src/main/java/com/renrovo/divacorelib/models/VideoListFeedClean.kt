/*
 * Feed wrapper whose items list, unlike VideoListFeed's, is non-null with no default, so callers
 * must supply it.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoListFeedClean(
    @SerializedName("items") val items: List<VideoListFeedItemClean>
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
