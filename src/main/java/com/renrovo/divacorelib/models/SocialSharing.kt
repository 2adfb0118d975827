/*
 * Sharing options as read from JSON, with every field nullable. When built without arguments,
 * message defaults to an empty string and both exclusion lists to null.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SocialSharing(
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("excludedSharingApps")
    val excludedSharingApps: List<String>? = null,
    @SerializedName("excludedNativeSharingApps")
    val excludedNativeSharingApps: List<String>? = null
    ): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
