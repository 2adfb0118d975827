/*
 * Multicam settings whose fields default to true or an empty string and cannot be null, except
 * videoListUrl, which stays nullable with a null default.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MulticamSettingClean(
    @SerializedName("enable360Cameras") val enable360Cameras: Boolean = true,
    @SerializedName("fallbackImage") val fallbackImage: String = "",
    @SerializedName("fieldConfigUrl") val fieldConfigUrl: String = "",
    @SerializedName("isVREnabledFor360video") val isVREnabledFor360video: Boolean = true,
    @SerializedName("videoListUrl") val videoListUrl: String? = null,

    ) : Serializable {
    companion object {
        /**
         * Must stay the same for earlier serialized instances to deserialize.
         */
        private const val serialVersionUID = 123L

    }
}
