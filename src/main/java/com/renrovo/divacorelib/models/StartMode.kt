package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

/**
 * How the highlights start; none starts the normal video.
 */
enum class StartMode(val value: String) {
    @SerializedName("none")
    none("none")
}
