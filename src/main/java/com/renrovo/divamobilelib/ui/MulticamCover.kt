/*
 * Shows a full-screen cover over the player while multicam mode is on, fading it in or out as the
 * multicam service reports mode changes. A fade-in ends by calling playlistStart, which pauses and
 * mutes local playback and records when multicam opened. A fade-out first reports analytics while
 * the playlist is still set, then ends with playlistEnd, which disposes the playlist and restores
 * sound and playback. The static wasPlaying flag carries the paused-or-not decision from start to
 * end.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.DivaEngineMulticamPlaylist
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.services.ChromecastService
import com.renrovo.divamobilelib.services.MulticamService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.WeakRefHolder

import java.lang.ref.WeakReference
import java.util.Date

internal class MulticamCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    /**
     * Companion state, so wasPlaying is shared by every MulticamCover rather than held per
     * instance.
     */
    companion object engineOldState {
        var wasPlaying = false
    }

    /**
     * Held through WeakRefHolder around a WeakReference, so this view does not own the service.
     */
    var multicam: MulticamService? by WeakRefHolder(WeakReference(null))
    var chromecastService: ChromecastService? = null
    var mediaPlayerService: MediaPlayerService? = null
    var playlist: DivaEngineMulticamPlaylist? = null

    init {
        // Starts hidden and fully transparent, so the first fade-in runs from alpha 0 to 1.
        visibility = View.GONE
        alpha = 0f
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        multicam = modulesProvider.multicamService
        chromecastService = modulesProvider.chromecastService
        mediaPlayerService = modulesProvider.mediaPlayerService
        // swallow clicks so they don't reach the views underneath
        setOnClickListener { }
        // Without a multicam service no subscription is made and the cover stays hidden.
        val multicam = multicam ?: return

        addDisposable(multicam.multicamModeChanged.subscribe(this) { shownMode ->
            if (shownMode) {
                visibility = View.VISIBLE
                animate()
                        .withEndAction { playlistStart() }
                        .alpha(1f)
                        .setDuration(500L)
            } else {
                // Must run before the fade-out, because playlistEnd later disposes and clears the
                // playlist this reads from.
                trackAnalytics()

                animate()
                        .withEndAction { visibility = View.GONE; playlistEnd() }
                        .alpha(0f)
                        .setDuration(500L)
            }
            // The subscriber lambda must return Unit explicitly.
            Unit
        })
    }

    private fun trackAnalytics() {
        // tracking 360 VR disabling
        if (playlist?.multicam?.modulesProvider?.uiService?.vrMode ?: false) {
            playlist?.multicam?.modulesProvider?.analyticsDispatcher?.track360VrDisable(true)
        }

        val multicamPbpCurrent = multicam?.multicamPbpCurrent ?: return
        // The time spent is the current time minus the timestamp stored by playlistStart, in
        // milliseconds.
        playlist?.multicam?.modulesProvider?.analyticsDispatcher?.trackMulticamClose(multicamPbpCurrent.type, (Date().time - (playlist?.multicam?.modulesProvider?.uiService?.multicamTimeSpent?.time ?: 0L)))
    }

    fun playlistStart() {
        val modulesProvider = modulesProvider ?: return
        val multicam = multicam ?: return

        modulesProvider.alertsService.backAlertInvalidate()

        // Local playback is only touched when no cast session is connected; a null
        // chromecastService also skips this block.
        if (chromecastService?.connectionState == ChromecastConnectionState.DISCONNECTED) {
            mediaPlayerService?.mute(true)
            wasPlaying = false
            // Live-synced streams are muted but never paused, so wasPlaying stays false and
            // playlistEnd will not call play.
            if(mediaPlayerService?.streamingType != StreamingType.LIVE_SYNC)
            {
                if (mediaPlayerService?.state == State.PLAYING) {
                    wasPlaying = true
                    mediaPlayerService?.pause()
                }
            }
        }

        val multicamPbpCurrent = multicam.multicamPbpCurrent
        if (multicamPbpCurrent != null)
            modulesProvider.analyticsDispatcher.trackMulticamOpen(multicamPbpCurrent.type)

        // Start time read later by trackAnalytics to compute how long multicam was open.
        playlist?.multicam?.modulesProvider?.uiService?.multicamTimeSpent = Date()
    }

    fun playlistEnd() {
        playlist?.dispose()
        playlist = null

        if (chromecastService?.connectionState == ChromecastConnectionState.DISCONNECTED) {
            mediaPlayerService?.mute(false)
            // Resumes only if playlistStart paused a playing stream.
            if (wasPlaying)
            {
                mediaPlayerService?.play()
            }
        }
    }

    override fun dispose() {
        multicam = null
        playlist?.dispose()
        playlist = null
        mediaPlayerService = null
        chromecastService = null
        super.dispose()
    }
}
