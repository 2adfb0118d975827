/*
 * Binds a control bar view to shared player services and shows or hides a VR icon for 360 content.
 * initialize stores the services from the modules provider, records whether the engine is
 * multicam, and evaluates the icon once, then again on every video metadata change. dispose
 * unsubscribes this view from metadata and tablet-overlay events, clears the icon listener and
 * every service reference, then calls the parent. vrIcon must be assigned before initialize for
 * the first evaluation to reach it.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.ChaptersService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaModulesProvider

abstract class ControlBarBaseView : UIView {

    /**
     * Each shorter constructor delegates down to the three-argument one, with null attributes and
     * style 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style)

    protected var activityService: ActivityService? = null
    protected var mediaPlayerService: MediaPlayerService? = null
    protected var chaptersService: ChaptersService? = null
    protected var videoMetadataService: VideoMetadataService? = null
    var uiService: UIService? = null
    var analyticsService: AnalyticsDispatcher? = null

    //true quando si usa l'engine multicam
    protected var isMulticam: Boolean = false

    protected var vrIcon:           ImageView? = null
    var controlBarSeekView:         ControlBarSeekView? = null

    override fun initialize(modulesProvider: DivaModulesProvider) {
        activityService = modulesProvider.activityService
        mediaPlayerService = modulesProvider.mediaPlayerService
        videoMetadataService = modulesProvider.videoMetadataService
        uiService = modulesProvider.uiService
        chaptersService = modulesProvider.chaptersService
        analyticsService = modulesProvider.analyticsDispatcher
        // Set once here and passed as the flag to every analytics call made from the VR icon.
        isMulticam = modulesProvider?.fragment?.engine is DivaEngineMulticam

        initVRIcon()
        // The subscription is keyed by this view, which is what dispose passes to unsubscribe it.
        videoMetadataService?.videoMetadataChange?.subscribeCompletion(this) { initVRIcon() }
    }

    override fun dispose() {
        // Unsubscribing must happen before the reference is nulled, or the event would keep this
        // view registered.
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService = null

        videoMetadataService?.videoMetadataChange?.unsubscribe(this)
        // Drops the click lambda, which holds the UIService captured in initVRIcon.
        vrIcon?.setOnClickListener(null)

        mediaPlayerService = null
        chaptersService = null

        videoMetadataService = null
        activityService = null
        analyticsService = null

        super.dispose()
    }


    private fun initVRIcon() {
        // Missing services or metadata leave the icon's visibility and listener exactly as they
        // were.
        if (uiService == null || videoMetadataService == null) return
        if ( videoMetadataService?.videoMetadata == null ) return

        val ui = uiService ?: return
        val vm = videoMetadataService ?: return

        val initVrIcon: Boolean
        if (isMulticam) {
            // Visible only on a smartphone in fullscreen with 360 metadata and VR capability; a
            // tablet in fullscreen gives GONE. The cast requires the view's context to be an
            // Activity.
            initVrIcon = if (Commons.Android.isSmartPhone(context as Activity) && ui.playerSize.isFullscreen) {
                (vm.videoMetadata?.is360() ?: false) && (vm.videoMetadata?.capabilities?.vr ?: false)
            } else {
                false
            }
        }
        else {
            initVrIcon = if (Commons.Android.isSmartPhone(context as Activity) && ui.playerSize.isFullscreen) {
                // Elvis binds tighter than &&, so this equals the multicam condition above.
                vm.videoMetadata?.capabilities?.vr ?: false && (vm.videoMetadata?.is360() ?: false)
            } else {
                false
            }
        }

        vrIcon?.visibility = if (initVrIcon) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Each evaluation replaces the previous listener; a click logs the button and enable
        // events, then turns on VR mode.
        vrIcon?.setOnClickListener {
            analyticsService?.track360VrButtonClick(isMulticam)
            if (isMulticam && !ui.vrCycle) {
                analyticsService?.track360VrEnable(isMulticam)
            } else {
                analyticsService?.track360VrEnable(isMulticam)
            }
            ui.vrMode = true
        }
    }
}
