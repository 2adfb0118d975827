package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One custom play-by-play setting: key is an event type with a size suffix (e.g. "goal_mini"),
 * value the icon URL template.
 */
data class CustomPlayByPlay(
    @SerializedName("key") val key: String = "",
    @SerializedName("value") val value: String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
