/*
 * Defines the player contract used by the services: playback state, time, duration, volume,
 * bitrate limits, and text and audio track selection. Most values are paired with an Event raised
 * when they change, and the interface also provides transport commands and URL loading.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.metadataextensions.Format
import com.renrovo.divacorelib.models.AudioSelectionMethod
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.utils.Tuple

interface BasicPlayer {
    var state: State
    /**
     * Carries a pair of State values for each transition.
     */
    val stateChanged: Event<Tuple.Tuple2<State, State>>
    val duration: Long
    /**
     * Bitrate limits and isBackground are nullable, so each one can be left unset.
     */
    var maxBitrateKbps: Int?
    var minBitrateKbps: Int?
    var startingBitrateKbps: Int?
    var isBackground: Boolean?

    var currentTime: Long
    val currentTimeChanged: Event<Long>

    /**
     * ccTrackSelected names the chosen track within ccTracks, and ccTracksChange is raised when
     * the list changes.
     */
    var ccTracks: List<TextTrack>
    var ccTrackSelected: String
    val ccTracksChange: Event<List<TextTrack>>

    var ccTrackSelectionMethod: ClosedCaptionSelectionMethod

    var audioTrack: String
    var audioTrackSelectionMethod: AudioSelectionMethod

    val videoBitrate: Long?
    val videoBitrateChanged: Event<Long?>
    val audioBitrate: Long?
    val audioBitrateChanged: Event<Long?>
    val error: DivaException?
    val errorChanged: Event<DivaException?>
    val durationChanged: Event<Long>
    var volume: Float
    val framerate: Float?
    val framerateChanged: Event<Float>

    fun stop()
    fun pause()
    fun play()
    fun seekTo(time: Long)
    /**
     * Moves to the live position instead of to a given time, as seekTo does.
     */
    fun seekToLive()
    /**
     * Format selects how the url is loaded.
     */
    fun openUrl(url: String, format: Format)
}
