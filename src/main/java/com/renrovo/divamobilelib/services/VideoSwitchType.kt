/*
 * Describes why playback is switching to another video as a sealed set of variants, each giving a
 * target videoId and two flags for whether a deeplink step and an ad phase should run. External is
 * the only variant whose flags come from its caller; the others fix them, and Alert and AlertBack
 * take their id from the wrapped alert.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.pushengine.PlayByPlayBodyAlert

sealed class VideoSwitchType {
    abstract val videoId: String
    abstract val performDeeplink: Boolean
    abstract val performAdPhase: Boolean

    /**
     * A plain class rather than a data class, so two Initial instances are equal only by identity.
     */
    class Initial : VideoSwitchType() {
        override val videoId = ""
        override val performDeeplink = true
        override val performAdPhase = true
    }

    data class External (
        override val videoId : String,
        override val performDeeplink: Boolean,
        override val performAdPhase: Boolean
    ) : VideoSwitchType()

    data class Multistream(override val videoId: String) : VideoSwitchType() {
        override val performDeeplink = true
        /**
         * Among the variants with fixed flags, Multistream is the only one that skips the ad
         * phase.
         */
        override val performAdPhase = false
    }

    data class VideoList(override val videoId: String) : VideoSwitchType() {
        override val performDeeplink = false
        override val performAdPhase = true
    }

    data class EndOfPlay(override val videoId: String) : VideoSwitchType() {
        override val performDeeplink = false
        override val performAdPhase = true
    }

    data class Alert(
        val alert: PlayByPlayBodyAlert
    ) : VideoSwitchType() {
        /**
         * Read from the alert on each access rather than stored when the variant is created.
         */
        override val videoId: String
            get() = alert.videoId
        override val performDeeplink = false
        override val performAdPhase = true
    }

    data class AlertBack(
        val alert: PlayByPlayBodyAlert
    ) : VideoSwitchType() {
        override val videoId: String
        get() = alert.videoId
        override val performDeeplink = false
        override val performAdPhase = true
    }
}
