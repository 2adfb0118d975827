/*
 * Same key and value pair as CustomPlayByPlay, but with no defaults, so both fields must be given.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Non-nullable mirror of CustomPlayByPlay.
 */
data class CustomPlayByPlayClean(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
) : Serializable {
    companion object {
        /**
         * Kept equal to CustomPlayByPlay's; changing it makes earlier serialized copies
         * unreadable.
         */
        private const val serialVersionUID = 123L
    }
}
