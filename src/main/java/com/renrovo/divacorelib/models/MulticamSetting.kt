/*
 * Multicam settings with the same JSON keys as MulticamSettingClean, but every field is nullable,
 * and only videoListUrl defaults to null rather than true or an empty string.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MulticamSetting(
    @SerializedName("enable360Cameras") val enable360Cameras: Boolean? = true,
    @SerializedName("fallbackImage") val fallbackImage: String? = "",
    @SerializedName("fieldConfigUrl") val fieldConfigUrl: String? = "",
    @SerializedName("isVREnabledFor360video") val isVREnabledFor360video: Boolean? = true,
    @SerializedName("videoListUrl") val videoListUrl: String? = null,

    ) : Serializable {
    companion object {
        private const val serialVersionUID = 123L

    }
}
