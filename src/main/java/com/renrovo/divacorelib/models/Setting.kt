package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * general has no default, so Gson skips the constructor and a missing general key leaves it null
 * despite its non-null type. Every nested type must itself be Serializable, or writing a Setting
 * throws NotSerializableException.
 */
data class Setting(
        @SerializedName("general")
        val general: General,

        /**
         * object containing personalizable colours
         */
        @SerializedName("colours")
        val colours: Colours? = null,

        /**
         * object containing settings for the Alerts module
         */
        @SerializedName("alerts")
        val alerts: Alerts? = null,

        /**
         * object containing settings for the Custom Plays (events) mapping
         */
        @SerializedName("customPlayByPlay")
        val customPlayByPlay: List<CustomPlayByPlay>? = null,

        /**
         * name of the custom template linked to experience
         */
        @SerializedName("customTemplate")
        val customTemplate: String? = null,

        /**
         * object containing configuration regarding Ecommerce/advertising integrations
         */
        @SerializedName("ecommerce")
        val ecommerce: Ecommerce? = null,

        /**
         * object containing configuration regarding clips highlight creation
         */
        @SerializedName("highlights")
        val highlights: Highlights? = null,

        /**
         * object containing configuration regarding LiveLike integration
         */
        @SerializedName("liveLike")
        val liveLike: LiveLike? = null,

        /**
         * object containing configuration regarding media tracking
         */
        @SerializedName("mediaTracking")
        val mediaTracking: MediaTracking? = null,

        /**
         * object containing configuration regarding multicam mode
         */
        @SerializedName("multicam")
        val multicam: MulticamSetting? = null,

        /**
         * object containing configuration regarding PushEngine integration
         */
        @SerializedName("pushEngine")
        val pushEngine: PushEngine? = null,

        /**
         * object containing settings for sync data panels
         */
        @SerializedName("syncDataPanels")
        val syncDataPanels: SyncDataPanels? = null,

        /**
         * object containing settings on Video Cast
         */
        @SerializedName("videoCast")
        val videoCast: VideoCast? = null

) : Serializable {

    companion object {
        /**
         * Keep fixed: changing it makes Settings serialized earlier fail to load with
         * InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
