/*
 * Live-stream control bar that inflates its layout, moves the seek bar right by 58 dp when the
 * timeline is enabled and a score item exists, and hides the seek bar for metadata flagged by
 * is24_7. initialize must run after construction: it takes services from the modules provider and
 * applies the current margin and metadata once. It then subscribes so that metadata changes, score
 * changes, timeline toggles, orientation changes and highlight selections re-run the same checks.
 * dispose cancels the highlight collector and unsubscribes listeners before the base class
 * disposes.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.models.TimelineMode
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.PushEngine.PushService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ControlBarLiveView : ControlBarBaseView {
    /**
     * Latest metadata from the change event, read only to decide whether the seek bar is visible.
     */
    private var lastVideoMetadata: VideoMetadataClean? = null
    private var pushService: PushService? = null
    /**
     * Highlight collector, cancelled before each relaunch and on dispose so that an earlier
     * collector stops calling reviewUI.
     */
    private var highlightJob: Job? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun inflateLayout(context: Context) {
        View.inflate(getContext(), R.layout.diva_control_bar_live_view, this)
        vrIcon = findViewById(R.id.vr_icon)
        // The cast needs seekBarContainer in this layout to be a ControlBarSeekView, or it throws
        // ClassCastException.
        controlBarSeekView = findViewById(R.id.seekBarContainer) as ControlBarSeekView
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        this.uiService = modulesProvider.uiService
        this.pushService = modulesProvider.pushService

        // Sets the margin from current state before any event arrives.
        reviewUI()

        val videoMetadata = videoMetadataService!!.videoMetadata
        onVideoDataModelAvailable(Pair(null, videoMetadata)) // note: we are passing null as previous argument since we don't use it here, so it is ok

        addDisposable(videoMetadataService!!.videoMetadataChange.subscribe { onVideoDataModelAvailable(it) })
        addDisposable(controlBarSeekView!!.seekEnd.subscribe(this) {
            analyticsService!!.trackControlbarSeekClick(
                modulesProvider.modalVideoService.modalVideoMode,
                modulesProvider?.fragment?.engine is DivaEngineMulticam,
                modulesProvider.highlightsModule.isHighlightMode
            )
        })
        addDisposable(pushService!!.scoreChange.subscribe(this) { reviewUI() })
        addDisposable(uiService!!.timelineEnabledChangeEvent.subscribe(this) { reviewUI() })
        addDisposable(activityService?.onOrientationChanged?.subscribe(this) { reviewUI() })
        addDisposable(activityService?.onOrientationChanged?.subscribe(this) { reviewUI() })
        highlightJob?.cancel()
        // Runs in the fragment's lifecycle scope, so collection ends when that lifecycle is
        // destroyed. The cast requires the fragment to be a LifecycleOwner.
        highlightJob = (modulesProvider.fragment as LifecycleOwner).lifecycleScope.launch {
            modulesProvider.highlightsModule.selectedHighlightFlow.collect {
                reviewUI()
            }
        }
    }

    /**
     * Highlight mode forces enhanced. Otherwise the metadata behaviour's mode replaces the
     * alternate default. With the timeline enabled and a score item present, alternate mode gets
     * 58 dp and any other mode gets 58 dp only in landscape. All other cases reset the margin to
     * 0, for example enabled, scored, enhanced and portrait gives 0 dp.
     */
    internal fun reviewUI() {
        var timelineMode: TimelineMode? = TimelineMode.alternate
        val enabled = uiService!!.timelineEnabled
        val isHighlightMode = modulesProvider?.highlightsModule?.isHighlightMode ?: false
        if (isHighlightMode) {
            timelineMode = TimelineMode.enhanced
        } else {
            videoMetadataService?.videoMetadata?.behaviour?.let {
                timelineMode = it.timelineMode
            }
        }
        val params = controlBarSeekView!!.layoutParams as LinearLayout.LayoutParams
        if (enabled && pushService!!.scoreItem != null) {
            if (timelineMode === TimelineMode.alternate) {
                params.leftMargin = Commons.Math.dpToPx(context, 58)
                return
            } else if (activityService?.currentOrientation === ActivityService.DisplayOrientation.LANDSCAPE) {
                params.leftMargin = Commons.Math.dpToPx(context, 58)
                return
            }
        }
        params.leftMargin = Commons.Math.dpToPx(context, 0)
    }

    override fun dispose() {
        highlightJob?.cancel()
        highlightJob = null
        // Null services mean initialize never ran, so nothing was subscribed and the base dispose
        // is skipped as well.
        if (mediaPlayerService == null) return
        if (videoMetadataService == null) return

        videoMetadataService!!.videoMetadataChange.unsubscribe(this)
        controlBarSeekView!!.seekEnd.unsubscribe(this)
        uiService!!.timelineEnabledChangeEvent.unsubscribe(this)
        pushService!!.scoreChange.unsubscribe(this)
        activityService?.onOrientationChanged?.unsubscribe(this)

        super.dispose()
    }

    private fun onVideoDataModelAvailable(data: Pair<VideoMetadataClean?, VideoMetadataClean?>) {
        this.lastVideoMetadata = data.second
        if (this.mediaPlayerService == null) return
        if (this.controlBarSeekView == null) return
        // INVISIBLE keeps the seek bar's space in the layout. Null metadata leaves the seek bar
        // visible.
        this.controlBarSeekView!!.visibility = if ((this.lastVideoMetadata != null) && this.lastVideoMetadata!!.`is24_7`()) View.INVISIBLE else View.VISIBLE
    }
}
