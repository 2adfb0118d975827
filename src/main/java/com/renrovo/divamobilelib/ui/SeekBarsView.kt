/*
 * Switches between an on-demand control bar and a live control bar, toggles an icon that opens an
 * alternate timeline, redraws two opponent timeline views, and fades itself in and out with the
 * player controls. inflateLayout binds the child views, then initialize stores services from the
 * provider, subscribes to push, metadata, chromecast, player, UI and highlight events, and
 * finishes with draw(). Most events lead to one of applyVideoType,
 * openAlternateTimelineVisibility, reviewVisibility or enhancedTimelineDraw. dispose unsubscribes
 * the listeners registered with this view as owner, cancels the highlight collector and clears
 * service references.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.models.TimelineMode
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.PushEngine.PushService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Views
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeekBarsView @JvmOverloads constructor(
    context: Context
    , attrs: AttributeSet? = null
    , defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {
    /**
     * Fired when the timeline-open icon is clicked; registered through
     * setOnTimelineRequestListener and cleared in dispose.
     */
    interface OnTimelineRequestListener {
        fun onTimelineRequest()
    }

    /**
     * Assigned in inflateLayout. moveSeekTo and applyVideoType read both control bars, so reaching
     * them before inflation throws Kotlin's uninitialized lateinit exception.
     */
    lateinit var controlBarView: ControlBarView
    private lateinit var controlBarLiveView: ControlBarLiveView
    /**
     * Set to null in dispose, so later visibility updates and click wiring on it are skipped by
     * the safe calls.
     */
    var controlTimelineOpen: View? = null

    private var timelineOpponentA: EnhancedTimelineView? = null
    private var timelineOpponentB: EnhancedTimelineView? = null

    private var mediaPlayerService: MediaPlayerService? = null
    private var uiService: UIService? = null
    private var activityService: ActivityService? = null
    private var pushService: PushService? = null
    private var videoMetadataService: VideoMetadataService? = null
    /**
     * Read once at construction. When true the timeline-open icon is never made visible, though it
     * can still be set to GONE.
     */
    private var isMulticam = false

    private var setting: SettingClean? = null
    private var onTimelineRequestListener: OnTimelineRequestListener? = null
    /**
     * Kept so dispose can cancel the coroutine that collects the selected highlight.
     */
    private var highlightJob: Job? = null

    init {
        // Any other attribute value, or a missing one, gives false because the comparison is a
        // plain equality.
        isMulticam = readAttribute(R.styleable.DivaSeekBarsView, R.styleable.DivaSeekBarsView_divaMode) == "multicam"
    }

    private fun isHighlightMode(): Boolean {
        // A missing provider or module yields null, which `== true` turns into false.
        return this.modulesProvider?.highlightsModule?.isHighlightMode == true
    }

    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_seek_bars_view, this)
        controlBarView = findViewById(R.id.control_bar)
        controlBarLiveView = findViewById(R.id.control_bar_live)
        controlTimelineOpen = findViewById(R.id.timeline_open_icon)
        timelineOpponentA = findViewById(R.id.enhanced_timeline_view_opponentA)
        timelineOpponentB = findViewById(R.id.enhanced_timeline_view_opponentB)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        this.mediaPlayerService = modulesProvider.mediaPlayerService
        this.setting = modulesProvider.configuration.setting
        this.uiService = modulesProvider.uiService
        this.activityService = modulesProvider.activityService
        this.pushService = modulesProvider.pushService
        this.videoMetadataService = modulesProvider.videoMetadataService

        // Raises the view's Z so it draws above siblings with a lower Z.
        ViewCompat.setTranslationZ(this, 5f)
        // Run before any subscription so the bottom margin and icon match the current state. It
        // requires layoutParams to be MarginLayoutParams, otherwise the cast throws.
        openAlternateTimelineVisibility()

        this.addDisposable(pushService?.timelineItemsChange?.subscribe(this) {
            // Timeline markers in EnhancedTimelineView are sent by this event
            enhancedTimelineDraw()
        })

        this.addDisposable(videoMetadataService?.videoMetadataChange?.subscribe(this) {
            enhancedTimelineDraw()
        })

        this.addDisposable(modulesProvider.chromecastService.connectionStateChange.subscribe {
            // The timeline needs to be drawn again when the chromecast connection changes.
            enhancedTimelineDraw()

        })

        // apply returns the non-null service, so the elvis returns only when the service is null.
        // In that case none of the later subscriptions are registered, the highlight job is not
        // started and draw() is not called.
        mediaPlayerService?.apply {
            // The highlight flag is read when each mode change arrives, not when the subscription
            // is made.
            this.videoModeChanged().subscribeCompletion(
                this@SeekBarsView
            ) { videoMode ->
                this@SeekBarsView.applyVideoType(
                    videoType = videoMode,
                    isHighlightsMode = modulesProvider.highlightsModule.isHighlightMode
                )
            }

            // Sets the bars for the current stream at once instead of waiting for the first mode
            // change.
            this@SeekBarsView.applyVideoType(
                videoType = this.streamingType,
                isHighlightsMode = modulesProvider.highlightsModule.isHighlightMode
            )
        } ?: return

        this.addDisposable(uiService?.timelineEnabledChangeEvent?.subscribe(this) {
            openAlternateTimelineVisibility()
        })

        this.addDisposable(uiService?.controlsVisibilityStatusChangeEvent?.subscribe {
            reviewVisibility()
        })

        this.addDisposable(uiService?.enhancedTimelineDetailsVisibilityChangeEvent?.subscribe { visible ->
            reviewVisibility()
            // The details panel gets a black backdrop while it is open and a transparent one
            // otherwise.
            if (visible) setBackgroundColor(Color.BLACK) else setBackgroundColor(Color.TRANSPARENT)
        })

        // This subscription and the two tablet ones are not passed to addDisposable; dispose
        // removes them explicitly by owner.
        pushService?.scoreChange?.subscribe(this) {
            enhancedTimelineDraw()
        }

        uiService?.tabletOverlayActiveChange?.subscribe(this) {
            // Hides the view at once without animation. Only a later tabletOverlayAnimationEnd
            // brings it back through reviewVisibility.
            Views.hide(this)
        }

        uiService?.tabletOverlayAnimationEnd?.subscribe(this) {
            reviewVisibility()
        }

        highlightJob = modulesProvider.fragment.lifecycleScope.launch {

            // A non-null selected highlight means highlight mode, so this path passes it != null
            // rather than calling isHighlightMode().
            modulesProvider.highlightsModule.selectedHighlightFlow.collect {

                // Must be run on main thread or the following error could be thrown:
                // `Only the original thread that created a view hierarchy can touch its views`
                withContext(Dispatchers.Main) {

                    this@SeekBarsView.applyVideoType(
                        videoType = modulesProvider.mediaPlayerService.streamingType,
                        isHighlightsMode = it != null
                    )

                    openAlternateTimelineVisibility()

                }
            }
        }
        // Called last, so the initial state is applied after every listener is in place.
        draw()
    }

    private fun draw() {
        reviewVisibility()
        enhancedTimelineDraw()
        this.controlTimelineOpen?.setOnClickListener {
            onTimelineRequestListener?.onTimelineRequest()
        }

        applyVideoType(mediaPlayerService?.streamingType, isHighlightsMode = isHighlightMode())
    }

    private fun enhancedTimelineDraw() {
        // Only an explicit false skips drawing. Missing metadata, missing capabilities or a null
        // flag all still draw both timelines.
        if (videoMetadataService?.videoMetadata?.capabilities?.timeline == false)
            return

        timelineOpponentA?.draw()
        timelineOpponentB?.draw()
    }

    fun openAlternateTimelineVisibility() {
        // Example: timeline enabled, not in highlight mode, and a mode other than enhanced gives a
        // 13 dp bottom margin and a visible icon unless multicam. Missing metadata defaults to
        // enhanced, so the margin is 0 and the icon is GONE.
        val timelineEnabled = (uiService?.timelineEnabled ?: false) && !isHighlightMode()
        val timelineMode = videoMetadataService?.videoMetadata?.behaviour?.timelineMode ?: TimelineMode.enhanced
        if (timelineEnabled && timelineMode != TimelineMode.enhanced) {
            (layoutParams as MarginLayoutParams)
                .setMargins(
                    (layoutParams as MarginLayoutParams).leftMargin,
                    (layoutParams as MarginLayoutParams).topMargin,
                    (layoutParams as MarginLayoutParams).rightMargin,
                    Commons.Math.dpToPx(context, 13)
                )
            if (!isMulticam)
                controlTimelineOpen?.visibility = View.VISIBLE
        } else {
            (layoutParams as MarginLayoutParams)
                .setMargins(
                    (layoutParams as MarginLayoutParams).leftMargin,
                    (layoutParams as MarginLayoutParams).topMargin,
                    (layoutParams as MarginLayoutParams).rightMargin,
                    0
                )
            controlTimelineOpen?.visibility = View.GONE
        }
    }

    private fun reviewVisibility() {
        // Fade-in receives a duration of 200 and fade-out 600. Each callback sets the final
        // visibility.
        if (uiService?.controlsVisibilityStatus == true)
            Views.Animation.show(this, 200) { visibility = View.VISIBLE }
        else
            Views.Animation.hide(this, 600) { visibility = View.GONE}
    }
    fun moveSeekTo(value: Long) {
        // Both bars receive the value whether or not they are visible, so switching bars keeps the
        // seek position. Either seek view may be null.
        controlBarView.controlBarSeekView?.moveSeekTo(value)
        controlBarLiveView.controlBarSeekView?.moveSeekTo(value)
    }

    private fun applyVideoType(videoType: StreamingType?, isHighlightsMode: Boolean = false) {
        // Anything other than ON_DEMAND counts as live, including null. For example, null with
        // highlights off shows the live bar.
        val isLiveVideoType: Boolean =
            videoType != StreamingType.ON_DEMAND

        // dispose clears setting, so a call after disposal hides both bars whatever the stream
        // type.
        if (setting == null) {
            controlBarView.visibility = View.GONE
            controlBarLiveView.visibility = View.GONE
            return
        }

        // Highlight playback forces the on-demand bar even on a live stream.
        if (isLiveVideoType && !isHighlightsMode) {
            controlBarView.visibility = View.GONE
            controlBarLiveView.visibility = View.VISIBLE
        } else {
            controlBarView.visibility = View.VISIBLE
            controlBarLiveView.visibility = View.GONE
        }
    }

    override fun dispose() {
        uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        mediaPlayerService?.videoModeChanged()?.unsubscribe(this)
        pushService?.timelineItemsChange?.unsubscribe(this)
        pushService?.scoreChange?.unsubscribe(this)
        // Cancelling stops the collector from touching views after disposal.
        highlightJob?.cancel()
        this.controlTimelineOpen?.setOnClickListener(null)
        this.controlTimelineOpen = null

        // uiService and activityService are not cleared here. After this, draw paths see null
        // services and take their fallback branches.
        mediaPlayerService = null
        setting = null
        pushService = null
        videoMetadataService = null

        onTimelineRequestListener = null

        super.dispose()
    }

    /**
     * Passing null removes the listener, so icon clicks then do nothing.
     */
    fun setOnTimelineRequestListener(onTimelineRequestListener: OnTimelineRequestListener?) {
        this.onTimelineRequestListener = onTimelineRequestListener
    }
}
