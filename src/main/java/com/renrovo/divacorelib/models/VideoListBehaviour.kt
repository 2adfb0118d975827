package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

/**
 * What a click on a video list entry does: switch the video, open it in a modal, or show the list
 * as a multistream (multiview or switch).
 */
enum class VideoListBehaviour(val value: String) {
    @SerializedName("switch")
    switch_("switch"),

    @SerializedName("modal")
    modal("modal"),

    @SerializedName("multistreamMultiview")
    multistreamMultiview("multistreamMultiview"),

    @SerializedName("multistreamSwitch")
    multistreamSwitch("multistreamSwitch")
}
