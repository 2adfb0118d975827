/*
 * Turns player, ad, overlay, menu and settings activity into named AnalyticsEvent objects and
 * hands them to registered listeners. Each public track method picks an event name, an interactive
 * flag and its own parameters, then calls track. track builds the payload with generatePayload,
 * which adds default context (display mode, fullscreen state, orientation, video id) read from the
 * modules provider, and then dispatch delivers it to each listener. Several paired open/close or
 * start/stop methods share boolean fields, so a second call without its counterpart in between
 * sends nothing. Video-level events also carry hdr_type and video_protection, taken from the
 * provider's metadata or else from currentVideoMetaData.
 */
package com.renrovo.divamobilelib.services

import android.content.res.Configuration
import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.highlights.HighlightType
import com.renrovo.divacorelib.metadataextensions.HDRType
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.models.AnalyticOverlayDataModel
import com.renrovo.divamobilelib.models.ChapterModel
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import java.util.Date
import java.util.Locale

/**
 * Holds the modules provider used for context defaults; track sends nothing while the provider or
 * its videoMetadataService is null.
 */
class AnalyticsDispatcher(
    val modulesProvider: DivaModulesProvider?,
) : DivaService() {
    /**
     * Values sent as controlbar_type; getControlbarType picks between them, and the chapter
     * browser events always send CONTROL_BAR_FULL.
     */
    companion object {
        const val CONTROL_BAR_FULL = "full"
        const val CONTROL_BAR_SIMPLE = "simple"
    }

    /**
     * Three states: null until the first control bar event, then true or false. Because open
     * checks "!= true" and close checks "!= false", whichever comes first is always sent, and
     * later calls are sent only when the state changes.
     */
    internal var controlBarOpened: Boolean? = null

    /**
     * Guards trackAdStart against repeats until trackAdStop or trackAdManualStop clears it.
     */
    internal var isAdStarted: Boolean = false
    /**
     * Guards trackAdSingleStart against repeats until trackAdSingleStop or trackAdManualStop
     * clears it.
     */
    internal var isAdSingleStarted: Boolean = false
    /**
     * True between trackTimelineOpen and trackTimelineClose, so repeated opens or closes send one
     * event each.
     */
    internal var alternateTimelineOpened: Boolean = false
    /**
     * Holds the "player_open" event used by trackPlayerOpen and trackPlayerOpenTv; sending goes
     * through its singleTrack method, which is given a callback into track.
     */
    internal var playerOpen: AnalyticTrackEvent = AnalyticTrackEvent("player_open", false)
    /**
     * Set by trackSettingsOpen, cleared by trackSettingsClose; only close reads it.
     */
    internal var isSettingsPanelOpen = false
    /**
     * Receivers that dispatch notifies for each tracked event.
     */
    internal var listeners: ArrayList<Listener> = arrayListOf()
    /**
     * Filled by addListenerForGA and emptied per listener by removeListener.
     */
    internal var listenersGA: ArrayList<Listener> = arrayListOf()

    /**
     * Fallback metadata for computeVideoProtection, trackVideo and the TV methods, used when the
     * provider's metadata service has none.
     */
    var currentVideoMetaData: VideoMetadataExtended? = null
    /**
     * Wall-clock milliseconds stamped by trackModalVideoOpen and read by trackModalVideoClose to
     * compute section_time_spent.
     */
    var modalVideoOpenTs: Long = 0L

    interface Listener {
        fun receive(event: AnalyticsEvent)
    }

    /**
     * Empties the listener list before the base class disposes, so nothing registered there
     * receives events afterwards.
     */
    override fun dispose() {
        listeners.removeAll(listeners)
        super.dispose()
    }

    fun addListenerForGA(listener: Listener) {
        listenersGA.add(listener)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Removes the listener from both lists, so callers need not know which add method registered
     * it.
     */
    fun removeListener(listener: Listener) {
        listenersGA.remove(listener)
        listeners.remove(listener)
    }

    /**
     * Each listener runs inside its own try/catch, so one that throws is logged and the rest still
     * receive the event.
     */
    private fun dispatch(payload: AnalyticsEvent) {
        listeners.forEach {
            try {
                it.receive(payload)
            } catch (_: Exception) {
                Logger.error("Error invoking $it.receive $payload")
            }
        }
    }

    /**
     * Merges the caller's maps into one, then merges default context params with it. Without a
     * modules provider the defaults are an empty map.
     */
    private fun generatePayload(type: String, interactive: Boolean, vararg eventArguments: Map<String, Any?>): AnalyticsEvent {
        // The cast lets maps with nullable values be passed to Commons.Maps.merge, which takes
        // maps of non-null values.
        val args = Commons.Maps.merge(*(eventArguments as Array<out Map<String, Any>>))
        val defaults: Map<String, Any> = modulesProvider?.let { it ->
            computeDefaultParams(
                it.videoMetadataService.videoMetadata,
                it.activityService,
                it.uiService,
                it.highlightsModule.isHighlightMode
            )
        } ?: emptyMap()

        return AnalyticsEvent(type, interactive, Commons.Maps.merge(defaults, args))
    }

    /**
     * Returns either an empty map or a single "video_protection" entry, which trackVideo and the
     * TV methods pass to track as an extra argument map.
     */
    private fun computeVideoProtection(): HashMap<String, Any?> {
        val videoProtection = HashMap<String, Any?>()
        val videoMeta = modulesProvider?.videoMetadataService?.videoMetadata
        // Elvis binds tighter than ==, so this is true only when both the provider's metadata and
        // currentVideoMetaData's metadata are null; the key is then left out entirely rather than
        // set to "none".
        if (videoMeta ?: currentVideoMetaData?.videoMetadata == null)
            return videoProtection

        // The DRM type comes from the preferred video source of the provider's extended metadata,
        // else from currentVideoMetaData. A missing DRM yields "none"; for example, a DRM type
        // printing as "WIDEVINE" is sent as "widevine".
        val videoMetaEx = modulesProvider?.videoMetadataService?.newVideoMetadataExtended ?: currentVideoMetaData
        val drmType = videoMetaEx?.preferredVideoSource?.drm?.type?.toString()?.lowercase(Locale.getDefault())
        videoProtection["video_protection"] = drmType ?: "none"
        return videoProtection
    }

    /**
     * Builds the context attached to every event: video_display_mode and display_mode always,
     * display_orientation and videoId only when known.
     */
    private fun computeDefaultParams(
        videoMetaData: VideoMetadataClean?,
        activity: ActivityService,
        uiService: UIService?,
        isInHighlightsMode: Boolean = false,
    ): Map<String, Any> {
        val p = HashMap<String, Any>()

        //video_display_mode
        val videoDisplayMode = when {
            // Highlight mode overrides whatever mode ActivityService reports; for example, a
            // MULTICAM activity in highlight mode is sent as "highlights".
            isInHighlightsMode -> "highlights"
            else -> when (activity.getCurrentVideoDisplayMode()) {
                ActivityService.VideoDisplayMode.MULTIVIDEO -> "multivideo"
                ActivityService.VideoDisplayMode.MULTIVIDEO_ZOOMED -> "multivideo_zoomed"
                ActivityService.VideoDisplayMode.MODE_360 -> "360"
                ActivityService.VideoDisplayMode.MODE_VR -> "vr"
                ActivityService.VideoDisplayMode.MODE_SINGLE -> "single"
                ActivityService.VideoDisplayMode.CHROMECAST -> "chromecast"
                ActivityService.VideoDisplayMode.MULTICAM -> "multicam"
                ActivityService.VideoDisplayMode.MULTICAM_360 -> "multicam_360"
                ActivityService.VideoDisplayMode.MODAL -> "modal"
                ActivityService.VideoDisplayMode.MODAL_360 -> "modal_360"
                ActivityService.VideoDisplayMode.MODAL_VR -> "modal_vr"
                ActivityService.VideoDisplayMode.UNKNOWN -> "unknown"
            }
        }
        p["video_display_mode"] = videoDisplayMode

        //display_mode
        val displayMode = when (uiService?.playerSize?.isFullscreen) {
            true -> "fullscreen"
            else -> "embed"
        }
        p["display_mode"] = displayMode

        //display orientation
        when (activity.currentOrientation) {
            ActivityService.DisplayOrientation.PORTRAIT -> p["display_orientation"] = "portrait"
            ActivityService.DisplayOrientation.LANDSCAPE -> p["display_orientation"] = "landscape"
            else -> {}
        }
        val videoId = videoMetaData?.let { vmdc -> vmdc.videoId }
        if (videoId != null) p["videoId"] = videoId

        return p
    }

    /**
     * "full" only when the player is neither modal, multiview nor in highlight mode; for example,
     * (false, false, true) gives "simple".
     */
    private fun getControlbarType(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean): String =
        if (!isModal && !isMultiview && !isHighlightMode) CONTROL_BAR_FULL else CONTROL_BAR_SIMPLE

    /**
     * Single entry point for sending. With no modules provider or no metadata service it logs and
     * drops the event, so events tracked before setup are lost rather than queued.
     */
    fun track(type: String, interactive: Boolean, vararg eventArguments: Map<String, Any?>) {
        if (modulesProvider?.videoMetadataService == null) {
            Logger.error("VideoMetadataService for analytics NOT initialized - event will not track")
            return
        }
        val event = generatePayload(type, interactive, *eventArguments)
        Logger.debug(event)
        dispatch(event)
    }

    /**
     * Wraps hdrMode as the string "true" or "false" and lets playerOpen decide through singleTrack
     * whether to forward the event to track.
     */
    fun trackPlayerOpen(hdrMode: Boolean) {
        playerOpen.singleTrack(arrayOf(hashMapOf<String, Any>("hdr_mode" to hdrMode.toString()))) {
                key, interactions, data ->
            this.track(key, interactions, *data)
        }
    }

    /**
     * Same as trackPlayerOpen but also supplies videoId directly in the event arguments.
     */
    fun trackPlayerOpenTv(hdrMode: Boolean, videoId: String) {
        playerOpen.singleTrack(arrayOf(hashMapOf<String, Any>("hdr_mode" to hdrMode.toString(), "videoId" to videoId))) {
                key, interactions, data ->
            this.track(key, interactions, *data)
        }
    }

    /**
     * Adds hdr_type and video_protection to video-level events. The HDR type comes from the
     * provider's extended metadata, then currentVideoMetaData, then HDRType.none. Map plus
     * replaces any hdr_type already present in params.
     */
    fun trackVideo(type: String, interactive: Boolean, params: Map<String, Any?>) {
        val hdrType: Enum<*> =
            modulesProvider?.videoMetadataService?.newVideoMetadataExtended?.preferredVideoSource?.hdrType ?:
            currentVideoMetaData?.preferredVideoSource?.hdrType ?:
            HDRType.none
        track(type, interactive, params + ("hdr_type" to hdrType.name), computeVideoProtection())
    }

    fun trackVideoOpen() {
        trackVideo("video_open", false, mapOf())
    }

    fun trackVideoClose(params: Map<String, Any>) = trackVideo("video_close", false, params)

    fun trackVideoStart(params: Map<String, Any>) = trackVideo("video_start", false, params)

    fun trackVideoEnd(params: Map<String, Any>) = trackVideo("video_end", false, params)

    /**
     * The vararg maps are merged into one before trackVideo adds hdr_type, as in the seek, DRM
     * error and playback info variants.
     */
    fun trackVideoError(vararg params: Map<String, Any>) = trackVideo("video_error", false, Commons.Maps.merge(*params))

    fun trackVideoDRMError(vararg params: Map<String, Any>) = trackVideo("video_drm_error", false, Commons.Maps.merge(*params))

    fun trackVideoSeek(vararg params: Map<String, Any>) = trackVideo("video_seek", false, Commons.Maps.merge(*params))


    /**
     * Maps milestone index to a quarter: 0 gives video_milestone_25, 1 gives 50, 2 gives 75. Null
     * or any other value sends nothing and logs an error instead.
     */
    fun trackVideoMilestone(milestone: Int?, params: Map<String, Any>) {
        val eventName = when (milestone) {
            0 -> "video_milestone_25"
            1 -> "video_milestone_50"
            2 -> "video_milestone_75"
            else -> null
        }

        // trackVideo returns Unit, never null, so the error branch runs only when no event name
        // matched.
        eventName?.let {
            trackVideo(eventName, false, params)
        } ?: Logger.error("Wrong milestone number: $milestone")
    }

    fun trackVideoPlaybackInfoEvent(vararg params: Map<String, Any>) {
        trackVideo("video_playback_info_event", false, Commons.Maps.merge(*params))
    }

    fun trackAlertOpen(videoId: String, alertType: String) {
        track("alert_open", false, hashMapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackAlertClose(videoId: String, alertType: String) {
        track("alert_close", false, hashMapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackPipOpen() {
        track("pip_open", false)
    }

    fun trackPipClose() {
        track("pip_close", false)
    }

    fun trackAlertClick(videoId: String, alertType: String) {
        track("alert_click", true, hashMapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackAlertCloseClick(videoId: String, alertType: String) {
        track("alert_close_click", true, hashMapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackEndOfPlayOpen() {
        track("endofplay_open", false, HashMap())
    }

    fun trackEndOfPlayManualReplay() {
        track("endofplay_replay_click", true, HashMap())
    }

    /**
     * videolist_item_video_id is added only when an item id is given; overlay_id and
     * videolist_type are always sent.
     */
    fun trackEndOfPlayAutoVideoPlay(vlItemId: String?, vlType: String, vlId: String) {
        val args = mutableMapOf(
            "overlay_id" to vlId,
            "videolist_type" to vlType
        )
        if (vlItemId != null) {
            args["videolist_item_video_id"] = vlItemId
        }
        track("endofplay_auto_videoplay", false, args)
    }

    fun trackEndOfPlayClose() {
        track("endofplay_close", false, HashMap())
    }

    fun trackEOPVideoListClick(vlItemId: String, vlType: String, vlId: String) {
        track(
            "endofplay_videolist_item_click",
            true,
            hashMapOf(
                "videolist_item_video_id" to vlItemId,
                "overlay_id" to vlId,
                "videolist_type" to vlType
            )
        )
    }

    fun trackEOPMenuItemClick(menuId: String) {
        track(
            "endofplay_menu_item_click",
            true,
            hashMapOf("overlay_id" to menuId)
        )
    }

    fun trackEOPRecommendationOtherClick(vlType: String, vlItemId: String, vlId: String) {
        track("endofplay_recommendation_other_click", true, hashMapOf("videolist_item_video_id" to vlItemId, "overlay_id" to vlId, "videolist_type" to vlType))
    }

    fun trackEOPHighlightsItemClick() {
        track("endofplay_highlights_item_click", true, HashMap())
    }

    fun trackEOPHighlightsMode(highlightType: String) {
        track("endofplay_highlights_mode", true, hashMapOf("highlights_type" to highlightType))
    }

    /**
     * controlbar_type reflects the player context passed in, using the same rule as the control
     * bar events.
     */
    fun trackFullscreenWithButton(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) {
        track("fullscreen_button_click", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))
    }

    fun trackEnterFullscreen() {
        track("enter_fullscreen", false, HashMap())
    }

    fun trackExitFullscreen() {
        track("exit_fullscreen", false, HashMap())
    }

    fun trackEnterZoomMode() {
        track("enter_zoommode", true, HashMap())
    }

    fun trackExitZoomMode() {
        track("exit_zoommode", true, HashMap())
    }

    /**
     * Sends ad_start only on the first call after a stop; for example, start, start, stop, start
     * sends ad_start twice and ad_stop once.
     */
    fun trackAdStart(vararg params: Map<String, Any>) {
        if (isAdStarted) return
        isAdStarted = true
        track("ad_start", false, Commons.Maps.merge(*params))
    }

    /**
     * Sends ad_stop only when a start was recorded, so a stop without a start sends nothing.
     */
    fun trackAdStop(vararg params: Map<String, Any>) {
        if (!isAdStarted) return
        isAdStarted = false
        track("ad_stop", false, Commons.Maps.merge(*params))
    }

    fun trackAdSingleClick(vararg params: Map<String, Any>) = track("ad_single_click", true, Commons.Maps.merge(*params))

    fun trackAdSingleResume(vararg params: Map<String, Any>) = track("ad_single_resume", false, Commons.Maps.merge(*params))

    fun trackAdSinglePause(vararg params: Map<String, Any>) = track("ad_single_pause", false, Commons.Maps.merge(*params))

    fun trackAdPauseClick(vararg params: Map<String, Any>) = track("ad_pause_click", true, Commons.Maps.merge(*params))

    fun trackAdPlayClick(vararg params: Map<String, Any>) = track("ad_play_click", true, Commons.Maps.merge(*params))

    fun trackAdSingleFail(vararg params: Map<String, Any>) = track("ad_single_fail", false, Commons.Maps.merge(*params))

    /**
     * Guarded by its own flag, independent of isAdStarted, so single-ad start/stop pairs can
     * repeat within one ad session.
     */
    fun trackAdSingleStart(vararg params: Map<String, Any>) {
        if (isAdSingleStarted) return
        isAdSingleStarted = true
        track("ad_single_start", false, Commons.Maps.merge(*params))
    }

    fun trackAdSingleSkip(vararg params: Map<String, Any>) = track("ad_single_skip", false, Commons.Maps.merge(*params))

    fun trackAdSingleStop(vararg params: Map<String, Any>) {
        if (!isAdSingleStarted) return
        isAdSingleStarted = false
        track("ad_single_stop", false, Commons.Maps.merge(*params))
    }

    /**
     * Ends the whole ad session and resets the single-ad flag too, so the next trackAdSingleStart
     * is sent even if no single stop came before it.
     */
    fun trackAdManualStop(vararg params: Map<String, Any>) {
        if (!isAdStarted) return
        isAdStarted = false
        isAdSingleStarted = false
        track("ad_manual_stop", false, Commons.Maps.merge(*params))
    }

    fun trackVideoListItemClick(videoListType: String, overlayId: String) {
        val videoListMap = hashMapOf<String, Any?>(
            "videolist_type" to videoListType,
            "overlay_id" to overlayId
        )
        // The cast lets the nullable-typed map pass to Commons.Maps.merge; with one map the merge
        // just yields its entries.
        track("videolist_item_click", true, Commons.Maps.merge(videoListMap as Map<String, Any>))
    }

    fun trackVideoEvent(
        type: String,
        currentTime: Long?,
        currentBitrate: Long?,
        duration: Long?,
        totalTimeView: Long?,
        totalTimePaused: Long?,
        totalTimeOnVideo: Long?,
        maxTimerReached: Long?,
        maxPercentageReach: Long?,
        currentStatus: Long?,
        videoSeekTime: Long?
        ) {
        track(type, false, HashMap())
    }

    fun trackErrorEntitlement(errorCode: Int) = track("entitlement_error", false, hashMapOf("error_code" to errorCode))

    fun trackErrorDai(errorCode: Int, description: String) = track("ssai_error", false, hashMapOf("error_code" to errorCode, "error_description" to description))

    fun trackErrorVideoMetadata() = track("videometadata_error", false)

    /**
     * Sends alternate_timeline_open only when not already open.
     */
    fun trackTimelineOpen() {
        if (!alternateTimelineOpened) {
            alternateTimelineOpened = true
            track("alternate_timeline_open", false)
        }
    }

    /**
     * Sends close only after a recorded open; openTimeSec goes out as section_time_spent.
     */
    fun trackTimelineClose(openTimeSec: Int) {
        if (alternateTimelineOpened) {
            alternateTimelineOpened = false
            track("alternate_timeline_close", false, hashMapOf("section_time_spent" to openTimeSec))
        }
    }

    fun trackTimelineSwipeNavigation() = track("alternate_timeline_swipe_navigation", true)

    fun trackTimelineClick(playByPlayType: String) =
        track("alternate_timeline_item_click", true, hashMapOf("playbyplay_type" to playByPlayType))

    fun trackTimelineMulticamClick(playByPlayType: String) =
        track("alternate_timeline_multicam_click", true, hashMapOf("playbyplay_type" to playByPlayType))

    fun trackTimelineMulticam360Click(playByPlayType: String) =
        track("alternate_timeline_multicam360_click", true, hashMapOf("playbyplay_type" to playByPlayType))

    fun trackMenuOpen() = track("menu_open", false, HashMap())

    fun trackMenuClose() = track("menu_close", false, HashMap())

    /**
     * Sends menu_close only when the current configuration is landscape; in portrait, or with no
     * provider or configuration, nothing is sent.
     */
    fun trackMenuCloseLandscape() {
        modulesProvider?.activityService?.getCurrentConfiguration()?.let { configuration ->
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                trackMenuClose() }
    }

    fun trackMenuCloseClick() = track("menu_close_click", true, HashMap())

    fun trackMenuClick() = track("menu_click", true, HashMap())

    fun trackMenuItemClick(overlayId: String) =
        track("menu_item_click", true, hashMapOf("overlay_id" to overlayId))

    /**
     * Copies the overlay's id, template and mode into the event.
     */
    fun trackOverlayOpen(overlayData: AnalyticOverlayDataModel) {
        track("overlay_open", false, hashMapOf("overlay_id" to overlayData.overlay_id, "overlay_template" to overlayData.overlay_template, "overlay_mode" to overlayData.overlay_mode))
    }

    fun trackOverlayClose(overlayData: AnalyticOverlayDataModel) {
        // section_time_spent is the overlay's time_spent divided by 1000.
        track("overlay_close", false, hashMapOf("overlay_id" to overlayData.overlay_id, "overlay_template" to overlayData.overlay_template, "overlay_mode" to overlayData.overlay_mode, "section_time_spent" to (overlayData.time_spent / 1000)))
    }

    fun trackCommentaryOpen() {
        track("commentary_open", false, hashMapOf("overlay_id" to "commentary"))
    }

    fun trackCommentaryClose(time_spent: String) {
        track("commentary_close", false, hashMapOf("overlay_id" to "commentary", "section_time_spent" to time_spent))
    }

    /**
     * A null or empty play-by-play type is sent as "generic"; the multicam and multicam360
     * variants below follow the same rule.
     */
    fun trackCommentaryClick(pbpType: String?, pbpTime: String) = track("commentary_click", true, hashMapOf("overlay_id" to "commentary", "playbyplay_type" to (if(pbpType.isNullOrEmpty()) "generic" else  pbpType), "playbyplay_time" to pbpTime))

    fun trackCommentaryMulticamClick(pbpType: String?, pbpTime: String) = track("commentary_multicam_click", true, hashMapOf("overlay_id" to "commentary", "playbyplay_type" to (if(pbpType.isNullOrEmpty()) "generic" else  pbpType), "playbyplay_time" to pbpTime))

    fun trackCommentaryMulticam360Click(pbpType: String?, pbpTime: String) = track("commentary_multicam360_click", true, hashMapOf("overlay_id" to "commentary", "playbyplay_type" to (if(pbpType.isNullOrEmpty()) "generic" else  pbpType), "playbyplay_time" to pbpTime))

    fun trackChromecastClick() = track("chromecast_click", true)

    fun trackChromecastOpen() = track("chromecast_open", false)

    fun trackChromecastClose() = track("chromecast_close", false)

    fun trackChromecastBackground() = track("chromecast_background", false)

    fun trackChromecastForeground() = track("chromecast_foreground", false)

    /**
     * Sends open when the control bar is not already recorded as open; see controlBarOpened for
     * the initial null case.
     */
    fun trackControlbarOpen(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) {
        if (controlBarOpened != true) {
            controlBarOpened = true
            track("controlbar_open", false, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))
        }
    }

    /**
     * Sends close when not already recorded as closed, including the first call when the state is
     * still null.
     */
    fun trackControlbarClose(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) {
        if (controlBarOpened != false) {
            controlBarOpened = false
            track("controlbar_close", false, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))
        }
    }

    fun trackControlbarPlay(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) =
        track("controlbar_play", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))

    fun trackControlbarPause(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) =
        track("controlbar_pause", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))

    fun trackControlbarFullscreen(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) =
        track("controlbar_fullscreen", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))

    fun trackControlbarSeekClick(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) =
        track("controlbar_seek_click", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))

    fun trackControlbarSeekForward(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) =
        track("controlbar_seek_forward", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))

    fun trackControlbarSeekBack(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) =
        track("controlbar_seek_back", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))

    fun trackControlbarGoLive(isModal: Boolean, isMultiview: Boolean, isHighlightMode: Boolean) =
        track("controlbar_go_live", true, hashMapOf("controlbar_type" to getControlbarType(isModal, isMultiview, isHighlightMode)))

    fun trackChapterBrowserOpened() {
        track("controlbar_chapter_list_open", false, hashMapOf("controlbar_type" to CONTROL_BAR_FULL))
    }

    fun trackChapterBrowserOpen() {
        track("controlbar_chapter_list_click", true, hashMapOf("controlbar_type" to CONTROL_BAR_FULL))
    }

    fun trackChapterBrowserClosed() {
        track("controlbar_chapter_list_close", false, hashMapOf("controlbar_type" to CONTROL_BAR_FULL))
    }

    /**
     * Reports the chapter title and the time values of its in and out time codes, always under the
     * full control bar type.
     */
    fun trackChapterSelected(chapter: ChapterModel) {
        track("controlbar_chapter_list_item_click", true, hashMapOf(
            "chapter_title" to chapter.title,
            "chapter_starttime" to chapter.timeCodeIn.time,
            "chapter_endtime" to chapter.timeCodeOut.time,
            "controlbar_type" to CONTROL_BAR_FULL)
        )
    }

    /**
     * Always sends settings_open, even if the panel is already recorded as open, and marks it open
     * for trackSettingsClose.
     */
    fun trackSettingsOpen() {
        isSettingsPanelOpen = true
        track("settings_open", false, HashMap())
    }

    /**
     * Sends settings_close only after an open, so repeated closes produce one event.
     */
    fun trackSettingsClose() {
        if (isSettingsPanelOpen) {
            isSettingsPanelOpen = false
            track("settings_close", false, HashMap())
        }
    }

    fun trackSettingsHDREnable() =
        track("settings_hdr_enable_click", true, HashMap())

    fun trackSettingsHDRDisable() =
        track("settings_hdr_disable_click", true, HashMap())

    fun trackSettingsButtonClick() =
        track("settings_button_click", true, HashMap())

    fun trackSettingsCcAtButtonClick() =
        track("ccat_menu_button_click", true, HashMap())

    fun trackSettingsCcAtMenuOpen() =
        track("ccat_menu_open", false, HashMap())

    fun trackSettingsCcAtMenuClose() =
        track("ccat_menu_close", false, HashMap())

    fun trackSettingsAudioTrackListOpen() =
        track("audiotrack_list_open", false, HashMap())

    fun trackSettingsAudioTrackListClose() =
        track("audiotrack_list_close", false, HashMap())

    fun trackSettingsAudioButtonClick() =
        track("audiotrack_button_click", true, HashMap())

    fun trackSettingsClosedCaptionListOpen() =
        track("closed_caption_list_open", false, HashMap())

    fun trackSettingsClosedCaptionListClose() =
        track("closed_caption_list_close", false, HashMap())

    fun trackSettingsClosedCaptionButtonClick() =
        track("closed_caption_button_click", true, HashMap())

    fun trackSettingsAudioSelection(audioValue: String, audioDisplayName: String) =
        track("audiotrack_selection", true, hashMapOf("audio_value" to audioValue, "audio_display_name" to audioDisplayName))

    fun trackSettingsCloseCaptionSelection(ccValue: String, ccDisplayName: String) =
        track("closed_caption_selection", true, hashMapOf("closed_caption_value" to ccValue, "closed_caption_display_name" to ccDisplayName))

    fun trackMarkerOpen(markerType: String, markerTime: Long) =
        track("marker_open", false, hashMapOf("marker_type" to markerType, "marker_time" to markerTime))

    fun trackSettingsWizardClick() =
        track("settings_wizard_click", true, HashMap())

    fun trackWizardAutoOpen() {
        track("wizard_auto_open", false)
    }

    fun trackWizardOpen() {
        track("wizard_open", false)
    }

    fun trackWizardClose(openTimeSec: Int) {
        track("wizard_close", false, hashMapOf("section_time_spent" to openTimeSec))
    }

    /**
     * Stamps the open time in epoch milliseconds before sending, so trackModalVideoClose can
     * measure how long the modal was open.
     */
    fun trackModalVideoOpen() {
        modalVideoOpenTs = Date().time
        track("modalvideo_open", false, mapOf())
    }

    /**
     * Elapsed milliseconds are divided by 1000 with Long division and sent as a string; for
     * example, 4500 ms gives "4".
     */
    fun trackModalVideoClose() {
        val openTimeMilliSeconds = Date().time - modalVideoOpenTs
        track("modalvideo_close", false, hashMapOf("section_time_spent" to "${openTimeMilliSeconds / 1000}"))
    }

    fun trackModalVideoCloseClick() {
        track("modalvideo_close_click", true, mapOf())
    }

    fun trackMulticamOpen(type: String) {
        track("multicam_open", false, hashMapOf("multicam_type" to type))
    }

    /**
     * A null duration counts as 0; milliseconds are truncated to whole seconds and sent as a
     * string, so 2999 gives "2".
     */
    fun trackMulticamClose(type: String, timeSpentMilliseconds: Long?) {
        val time = (timeSpentMilliseconds ?: 0L) / 1000
        track("multicam_close", false, hashMapOf("multicam_type" to type, "section_time_spent" to "$time"))
    }

    fun trackMulticamCloseClick(type: String) {
        track("multicam_close_click", true, hashMapOf("multicam_type" to type))
    }

    fun trackMulticamFieldClick(type: String) {
        track("multicam_field_click", true, hashMapOf("multicam_type" to type))
    }

    fun trackMulticamFieldCameraClick(type: String, selectedVideoId: String, selectedCamId: String) {
        track("multicam_field_camera_click", true, hashMapOf(
            "multicam_type" to type,
            "selected_video_id" to selectedVideoId,
            "selected_cam_id" to selectedCamId
        )
        )
    }

    fun trackMulticamFieldClose(type: String) {
        track("multicam_field_close", false, hashMapOf("multicam_type" to type))
    }

    fun trackMulticamFieldCloseClick(type: String) {
        track("multicam_field_close_click", true, hashMapOf("multicam_type" to type))
    }

    /**
     * multicam_content_type is "360" when is360 is set, otherwise "standard"; the swipe variant
     * below builds the same values.
     */
    fun trackMulticamDotsNavigation(type: String, is360: Boolean, videoId: String) {
        val eventValues = hashMapOf(
            "multicam_type" to type,
            "multicam_content_type" to if (is360) "360" else "standard",
            "selected_video_id" to videoId
        )
        track("multicam_dots_navigation", true, eventValues)
    }


    fun trackMulticamSwipeNavigation(type: String, is360: Boolean, videoId: String) {
        val eventValues = hashMapOf(
            "multicam_type" to type,
            "multicam_content_type" to if (is360) "360" else "standard",
            "selected_video_id" to videoId
        )
        track("multicam_swipe_navigation", true, eventValues)
    }

    /**
     * Modal display mode takes priority over the multicam flag when choosing the event name;
     * without a provider the mode counts as non-modal. For example, modal with multicam true still
     * sends modalvideo_video360_vr_button_click. The other VR methods below choose the same way.
     */
    fun track360VrButtonClick(multicam: Boolean) {
        val isModalVideoMode = modulesProvider?.activityService?.getCurrentVideoDisplayMode()?.isModal ?: false
        val eventName = if (isModalVideoMode) "modalvideo_video360_vr_button_click" else if (multicam) "multicam_video360_vr_button_click" else "video360_vr_button_click"
        track(eventName, true, mapOf())
    }

    fun track360VrButtonCloseClick(multicam: Boolean) {
        val isModalVideoMode = modulesProvider?.activityService?.getCurrentVideoDisplayMode()?.isModal ?: false
        val eventName = if (isModalVideoMode) "modalvideo_vr_button_close_click" else if (multicam) "multicam_video360_vr_button_close_click" else "video360_vr_button_close_click"
        track(eventName, true, mapOf())
    }

    fun track360VrEnable(multicam: Boolean) {
        val isModalVideoMode = modulesProvider?.activityService?.getCurrentVideoDisplayMode()?.isModal ?: false
        val eventName = if (isModalVideoMode) "modalvideo_vr_enable" else if (multicam) "multicam_video360_vr_enable" else "video360_vr_enable"
        track(eventName, false, mapOf())
    }

    fun track360VrDisable(multicam: Boolean) {
        val isModalVideoMode = modulesProvider?.activityService?.getCurrentVideoDisplayMode()?.isModal ?: false
        val eventName = if (isModalVideoMode) "modalvideo_vr_disable" else if (multicam) "multicam_video360_vr_disable" else "video360_vr_disable"
        track(eventName, false, mapOf())
    }

    fun track360VrInteraction(multicam: Boolean) {
        val isModalVideoMode = modulesProvider?.activityService?.getCurrentVideoDisplayMode()?.isModal ?: false
        val eventName = if (isModalVideoMode) "modalvideo_vr_interaction" else if (multicam) "multicam_video360_vr_interaction" else "video360_vr_interaction"
        track(eventName, true, mapOf())
    }

    fun trackEnhancedTimelineItemClick(type: String, time: String) {
        track("enhanced_timeline_item_click", true, hashMapOf("playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListItemClick(type: String, time: String) {
        track("enhanced_timeline_list_item_click", true, hashMapOf("playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListMulticamClick(type: String, time: String) {
        track("enhanced_timeline_list_multicam_click", true, hashMapOf("playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListMulticam360Click(type: String, time: String) {
        track("enhanced_timeline_list_multicam360_click", true, hashMapOf("playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListCloseClick() {
        track("enhanced_timeline_list_close_click", true)
    }

    fun trackEnhancedTimelineListClose() {
        track("enhanced_timeline_list_close", false)
    }

    fun trackEnhancedTimelineListOpen() {
        track("enhanced_timeline_list_open", false, HashMap())
    }

    /**
     * Shares the event name highlights_mode with trackHighlightsOpen; this one sends the
     * HighlightType's value, the other a raw string.
     */
    fun trackHighlightsMode(highlightType: HighlightType) {
        track("highlights_mode", false, hashMapOf("highlights_type" to highlightType.value))
    }

    fun trackFullMatchHighlightsClick() {
        track("highlights_fullmatch_click", true, HashMap())
    }

    fun trackHighlightsNext() {
        track("highlights_next_click", true, HashMap())
    }

    fun trackHighlightsOpen(mode: String) {
        track("highlights_mode", false, hashMapOf("highlights_type" to mode))
    }
    fun trackHighlightsPromotionShown() {
        track("highlights_notification_open", false, HashMap())
    }

    fun trackHighlightsPromotionHidden() {
        track("highlights_notification_close", false, HashMap())
    }

    fun trackHighlightsPromotionClick() {
        track("highlights_notification_click", true, HashMap())
    }

    fun trackHighlightsPromotionDismissed() {
        track("highlights_notification_close_click", true, HashMap())
    }

    fun trackEcommerceNotificationOpen() {
        track("ecommerce_notification_open", false)
    }

    fun trackEcommerceNotificationClose() {
        track("ecommerce_notification_close", false)
    }

    fun trackEcommerceNotificationClick(extid: String) {
        track("ecommerce_notification_click", true, hashMapOf("extId" to extid))
    }

    fun trackEcommerceNotificationCloseClick() {
        track("ecommerce_notification_close_click", true)
    }

    fun trackEcommerceIconClick() {
        track("ecommerce_icon_click", true)
    }

    fun trackWatchTogetherActive() {
        track("watch_together_active", false)
    }
    fun trackMenuPluginButtonClick(analyticTag: String) {

        track("menu_panel_plugin_button_click", true, hashMapOf("analytic_tag" to analyticTag))
    }

    /**
     * Returns a map holding videoId from currentVideoMetaData when present, otherwise an empty
     * map.
     */
    private fun computeTVParams(): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        currentVideoMetaData?.videoMetadata?.videoId?.let{
            params["videoId"] = it
        }
        return params
    }

    /**
     * Passes params and video_protection to track but, unlike trackVideo, adds no hdr_type.
     */
    fun trackVideoTv(type: String, interactive: Boolean, params : Map<String, Any>) {
        track(type, interactive, params, computeVideoProtection())
    }

    /**
     * Decides video_display_mode from currentVideoMetaData alone: "360" when its metadata reports
     * 360, otherwise "single", including when no metadata is set.
     */
    fun trackVideoOpenTV() {
        val videoDisplayMode = HashMap<String, String>()
        if(currentVideoMetaData?.videoMetadata?.is360() == true) {
            videoDisplayMode["video_display_mode"] = "360"
        } else {
            videoDisplayMode["video_display_mode"] = "single"
        }
        track("video_open", false, videoDisplayMode, computeVideoProtection())
    }

    /**
     * Builds a new map with video_display_mode (same 360/single rule as trackVideoOpenTV) plus
     * nine playback keys copied from params; any other keys are dropped. getValue throws
     * NoSuchElementException if any of the nine is missing, so callers must supply all of them.
     */
    fun reformatTVPlayerEvents(params: Map<String, Any>) : HashMap<String, Any?> {
        val reformatParams = HashMap<String, Any?>()

        if(currentVideoMetaData?.videoMetadata?.is360() == true) {
            reformatParams["video_display_mode"] = "360"
        } else {
            reformatParams["video_display_mode"] = "single"
        }
        reformatParams["video_current_time"] = params.getValue("video_current_time")
        reformatParams["video_duration"] = params.getValue("video_duration")
        reformatParams["video_total_time_view"] = params.getValue("video_total_time_view")
        reformatParams["video_total_time_paused"] = params.getValue("video_total_time_paused")
        reformatParams["video_total_time_on_video"] = params.getValue("video_total_time_on_video")
        reformatParams["video_max_time_reach"] = params.getValue("video_max_time_reach")
        reformatParams["video_max_percentage_reach"] = params.getValue("video_max_percentage_reach")
        reformatParams["video_current_status"] = params.getValue("video_current_status")
        reformatParams["video_current_bitrate"] = params.getValue("video_current_bitrate")

        return reformatParams
    }

    /**
     * Reformats the playback params, adds the caller's error code and description, then goes
     * through trackVideo so hdr_type and video_protection are added as well.
     */
    fun trackVideoErrorTv(params: Map<String, Any>, errorCode: String, errorDescription: String) {
        val unformatParams = this.reformatTVPlayerEvents(params)

        unformatParams["error_code"] = errorCode
        unformatParams["error_description"] = errorDescription

        trackVideo("video_error", false, unformatParams)
    }

    /**
     * Same path as trackVideoErrorTv but with a fixed error code and description.
     */
    fun trackVideoDRMErrorTv(params: Map<String, Any>) {
        val unformatParams = this.reformatTVPlayerEvents(params)

        unformatParams["error_code"] = "video_drm_error"
        unformatParams["error_description"] = "A DRM error has occurred"

        trackVideo("video_drm_error", false, unformatParams)
    }

    /**
     * Sends the metadata error with a fixed code and description, through track, so no hdr_type or
     * protection is added.
     */
    fun trackErrorVideoMetadataTv() {
        track("videometadata_error", false, hashMapOf(
            "error_code" to "videometadata_error",
            "error_description" to "A VideoMetaData error has occurred"
        )
        )
    }

}
