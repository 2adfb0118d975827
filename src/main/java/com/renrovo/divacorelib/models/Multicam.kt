package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Multicamera settings for a video.
 *
 * @property videoListUrl The URL of the multicam video list
 * @property enable360Cameras Enable or disable 360 cameras mode.
 * @property enableVRFor360Cameras Enable or disable 360 VR cameras mode.
 * @property pitchViewEnabled Enable or disable the pitch view.
 */
data class Multicam(
    @SerializedName (value= "videoListUrl")
    val videoListUrl: String? = "",

    @SerializedName (value= "enable360Cameras")
    val enable360Cameras:Boolean? = true,

    @SerializedName (value= "enableVRFor360Cameras")
    val enableVRFor360Cameras: Boolean? = true,

    @SerializedName (value= "pitchViewEnabled")
    val pitchViewEnabled: Boolean? = true
) : Serializable {
    /**
     * Fixed so Java-serialized instances stay readable; changing it breaks reading stored objects.
     * All parameters defaulted: absent JSON keys keep defaults, but an explicit JSON null
     * overrides them.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
