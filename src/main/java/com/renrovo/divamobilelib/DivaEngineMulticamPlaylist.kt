/*
 * Connects a main DivaEngine to a multicam engine hosted in a fragment. It listens to the main
 * engine's pitch service for analytics from construction onward. When play() runs, it takes the
 * multicam engine from multicamFragment, makes itself that engine's listener, and subscribes to
 * its pager, back, VR and zoom events. A pager change goes through executeMulticam, which stops
 * and replays, and stop() saves the VR and zoom state for the next play(). Listener callbacks are
 * forwarded to the main engine's own listener.
 */
package com.renrovo.divamobilelib

import androidx.fragment.app.FragmentActivity

import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.exceptions.VideoError
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.utils.DivaHandlers

import java.util.Date

/**
 * The constructor arguments are kept in nullable properties so exit() and stop() can clear them.
 * Because init subscribes to main's pitch service at once, dispose() is what removes those
 * subscriptions.
 */
class DivaEngineMulticamPlaylist(main: DivaEngine, activity: FragmentActivity) : DivaListener {
    var main: DivaEngine? = null
    var activity: FragmentActivity? = null
    var multicam: DivaEngineMulticam? = null
    var multicamFragment: DivaFragment? = null

    /**
     * Written by stop() from the multicam VR mode, and read first thing in play().
     */
    var isVRLast: Boolean = false
    /**
     * stop() captures this only while the media player reports safeToDraw, and the end of play()
     * writes it back to zoom mode, so zoom survives a stop and play cycle such as a pager change.
     */
    var isZoomMulticam: Boolean = false

    val handlers: DivaHandlers = DivaHandlers()

    /**
     * Index of the chosen multicam page, set by executeMulticam and never below zero.
     */
    var currentItem:Int

    init {
        currentItem = 0

        this.main = main
        this.activity = activity

        // Camera index requests from the pitch are currently ignored
        this.main!!.modulesProvider.pitchService.requestCamIndexChange.subscribe(this) {
        }

        // A null value is ignored. Only a hide (false) is tracked, and only when a current pbp
        // entry exists, using that entry's type.
        this.main!!.modulesProvider.pitchService.visibleChange.subscribe(this) {
            val isVisible = it ?: return@subscribe

            val meta = multicam?.modulesProvider?.multicamService?.multicamPbpCurrent ?: return@subscribe

            if(!isVisible) {
                multicam?.modulesProvider?.analyticsDispatcher?.trackMulticamFieldClose(meta.type)
            }
        }

        // A close click is tracked only for true and only when a current pbp entry exists.
        this.main!!.modulesProvider.pitchService.closeChange.subscribe(this) {
            val mustClose = it ?: return@subscribe

            if(mustClose) {
                val meta = multicam?.modulesProvider?.multicamService?.multicamPbpCurrent ?: return@subscribe
                multicam?.modulesProvider?.analyticsDispatcher?.trackMulticamFieldCloseClick(meta.type)
            }
        }
    }

    fun play() {
        if(isVRLast){
            goToNextVRItem()
        }

        // These returns come after the VR check, so goToNextVRItem runs even when main or activity
        // is null.
        val main = main ?: return
        val activity = activity ?: return

        // This is set before the engine cast, so it stays true even if play() returns there.
        main.modulesProvider.multicamService.multicamMode = true

        val engine = multicamFragment?.engine
        // multicamFragment must hold a DivaEngineMulticam before play() is called, or play()
        // returns without starting multicam.
        multicam = engine as? DivaEngineMulticam ?: return

        // Copies the configuration with this object as divaListener, so the multicam engine's
        // callbacks reach the overrides below.
        multicam?.configuration = multicam!!.configuration.copy(divaListener = this)

        multicam?.modulesProvider?.uiService?.multicamPagerSelectedChange?.subscribe(this) {
            val newIndex = it
            executeMulticam(newIndex)
        }

        multicam?.modulesProvider?.activityService?.onBackPressed?.subscribe(this) {
            val meta = multicam?.modulesProvider?.multicamService?.multicamPbpCurrent
            if(meta != null) {
                multicam?.modulesProvider?.analyticsDispatcher?.trackMulticamCloseClick(meta.type)

                // The time in multicam is the current epoch milliseconds minus the start Date's
                // time. With no start date, 0 is subtracted.
                val timeInMulticam = multicam?.modulesProvider?.uiService?.multicamTimeSpent?.time ?: 0L
                multicam?.modulesProvider?.analyticsDispatcher?.trackMulticamClose(meta.type, Date().time - timeInMulticam)
            }

            onExit()
        }

        multicam?.modulesProvider?.activityService?.divaFragment?.onDestroy?.subscribe(this) {
            handlers.main.post{
            }
        }

        // The VR button leaves multicam through onExit, the same path the back handler takes.
        multicam?.modulesProvider?.uiService?.vrButtonInteracted?.subscribe(this) {
            onExit()
        }

        multicam?.modulesProvider?.uiService?.vrModeChanged?.subscribe(this) {
            main.modulesProvider.uiService.vrOverTheTop = it
        }

        multicam?.modulesProvider?.uiService?.zoomMode?.active =
                isZoomMulticam

    }

    /**
     * For example, -2 becomes 0. stop() clears multicamFragment, so the following play() proceeds
     * only if multicamFragment holds a DivaEngineMulticam again by then.
     */
    private fun executeMulticam(newIndex: Int)
    {
        var ni = newIndex
        if (ni < 0) ni = 0
        stop()
        currentItem = ni
        play()
    }

    fun stop() {

        val main = main ?: return
        val activity = activity ?: return
        multicamFragment ?: return

        val multicam = multicam ?: return

        // Saved before close so the next play() can act on it.
        isVRLast = multicam?.modulesProvider?.uiService?.vrMode == true

        if(multicam.modulesProvider.mediaPlayerService.safeToDraw) {
            isZoomMulticam = multicam?.modulesProvider?.uiService?.zoomMode?.active == true
        }

        // Closes through the static close with main and activity, and only then removes the
        // subscriptions below.
        DivaEngineMulticam.close(main, activity)


        // clear services
        multicam.modulesProvider.uiService.multicamPagerSelectedChange.unsubscribe(this)
        multicam.modulesProvider.activityService.onBackPressed.unsubscribe(this)
        multicam.modulesProvider.activityService.divaFragment?.onDestroy?.unsubscribe(this)
        multicam.modulesProvider.uiService.vrButtonInteracted.unsubscribe(this)
        multicam.modulesProvider.uiService.vrModeChanged.unsubscribe(this)

        // clear setted properties
        this.multicam = null
        multicamFragment = null
    }

    /**
     * After activity is cleared, play() and stop() return early until it is set again.
     */
    fun exit() {

        main?.modulesProvider?.multicamService?.multicamMode = false

        main?.modulesProvider?.pitchService?.visible = false

        activity = null
    }

    /**
     * Unlike stop(), this does not call close, but it does remove the main engine's pitch
     * subscriptions and resets the pitch downloader.
     */
    fun dispose() {
        main?.modulesProvider?.pitchService?.requestCamIndexChange?.unsubscribe(this)
        main?.modulesProvider?.pitchService?.visibleChange?.unsubscribe(this)
        main?.modulesProvider?.pitchService?.closeChange?.unsubscribe(this)
        main?.modulesProvider?.pitchService?.downloader?.reset()

        // With no active multicam this returns after the main engine's pitch subscriptions are
        // removed.
        val multicam = multicam ?: return

        // clean services
        multicam.modulesProvider.uiService.multicamPagerSelectedChange.unsubscribe(this)
        multicam.modulesProvider.activityService.onBackPressed.unsubscribe(this)
        multicam.modulesProvider.activityService.divaFragment?.onDestroy?.unsubscribe(this)
        multicam.modulesProvider.uiService.vrButtonInteracted.unsubscribe(this)
        multicam.modulesProvider.uiService.vrModeChanged.unsubscribe(this)
        multicam.modulesProvider.pitchService.requestCamIndexChange.unsubscribe(this)

        // clear setted properties
        this.multicam = null
        multicamFragment = null
    }

    /**
     * Position and video error callbacks are not forwarded to main's listener.
     */
    override fun onPlayerPosition(relativePosition: Long, absolutePosition: Date) {}


    override fun onAnalyticsCallback(event: AnalyticsEvent) {
        main?.configuration?.divaListener?.onAnalyticsCallback(event)
    }

    override fun onVideoError(error: VideoError, videoMetadata: VideoMetadataClean) {}

    override fun onCustomActionResponse(payload: CustomActionPayload) {
        main?.configuration?.divaListener?.onCustomActionResponse(payload)
    }

    fun goToNextItem() {
    }

    fun goToNextVRItem() {
    }

    /**
     * Called by the back and VR button handlers and by the multicam engine as its listener. It
     * stops the multicam engine first, then calls goToNextItem.
     */
    override fun onExit() {
        stop()
        goToNextItem()
    }

    override fun onAudioTrackSelected(track: String) {
        main?.configuration?.divaListener?.onAudioTrackSelected(track)
    }

    override fun onClosedCaptionTrackSelected(track: String) {
        main?.configuration?.divaListener?.onClosedCaptionTrackSelected(track)
    }
}
