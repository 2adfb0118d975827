/*
 * Holds multicam options as a Java-serializable data class; every field is non-null with a
 * default, and Gson maps each one to its SerializedName key.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MulticamClean(
    @SerializedName("videoListUrl") val videoListUrl: String = "",
    @SerializedName("enable360Cameras") val enable360Cameras: Boolean = true,
    @SerializedName("enableVRFor360Cameras") val enableVRFor360Cameras: Boolean = true,
    @SerializedName("pitchViewEnabled") val pitchViewEnabled: Boolean = true,

    ) : Serializable {
    companion object {
        /**
         * Changing this fixed id makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
