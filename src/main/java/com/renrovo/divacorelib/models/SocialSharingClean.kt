/*
 * Uses the same JSON keys as SocialSharing, but every field is non-null: both exclusion lists must
 * be supplied and message falls back to an empty string.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SocialSharingClean(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("excludedSharingApps")
    val excludedSharingApps: List<String>,
    @SerializedName("excludedNativeSharingApps")
    val excludedNativeSharingApps: List<String>
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
