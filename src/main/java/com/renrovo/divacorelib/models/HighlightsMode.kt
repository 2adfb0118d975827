package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

/**
 * Highlights filter asked for at launch. short and long carry a trailing underscore, like switch_
 * in VideoListBehaviour; the wire values have none.
 */
enum class HighlightsMode(val value: String) {
    @SerializedName("none")
    none("none"),

    @SerializedName("live")
    live("live"),

    @SerializedName("short")
    short_("short"),

    @SerializedName("medium")
    medium("medium"),

    @SerializedName("long")
    long_("long")
}
