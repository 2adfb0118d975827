/*
 * Draws a seek bar whose handle position and filled progress width follow playback time, and lets
 * the user drag the handle to seek. Player time and duration updates, chapter, orientation and
 * watch-together state changes all lead into refresh or moveSeekTo. Both turn a time into an x
 * position and move the handle there. Touching the handle sets isSeekMode, which blocks those
 * updates until release turns the final position back into a time and requests a seek. initialize
 * uses the views that inflateLayout looks up, so it has to run after it.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlinx.coroutines.launch

class ControlBarSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : UIView(context, attrs, defStyleAttr) {

    /**
     * Margin, passed through dpToPx, kept free at the bar's right end; the handle is never placed
     * beyond containerBar.x plus width minus it.
     */
    private val MARGIN_BAR = 20
    /**
     * Pixel distance from that limit within which getTimeFromPositionPoint snaps to the full bar
     * width.
     */
    private val THRESHOLD = 3

    /**
     * True from ACTION_DOWN on the handle until release or cancel; while true, playback updates
     * leave the handle alone.
     */
    internal var isSeekMode = false
        private set
    /**
     * Each event carries a time from getTimeFromPositionPoint: seekStart on touch down, seeking on
     * every manual handle move, seekEnd after release.
     */
    internal var seekStart = Event<Long>()
    var seekEnd = Event<Long>()
    internal var seeking = Event<Long>()

    private lateinit var handleBar: View
    private lateinit var containerBar: View
    private lateinit var progressBar: View
    private lateinit var handleContainer: ViewGroup

    private var handleZoomInAnimation: Animation? = null
    private var handleZoomOutAnimation: Animation? = null

    /**
     * Handle x minus the finger's raw x at touch down; adding it to later raw x values keeps the
     * grab offset, e.g. handle 200 and finger 230 give -30, so a finger at 330 puts the handle at
     * 300.
     */
    private var firstXHanldePosition: Int = 0

    override fun inflateLayout(context: Context) {

        // Played on handleBar at touch down, with the zoom-out one at release.
        handleZoomInAnimation = AnimationUtils.loadAnimation(this.context,
            R.anim.diva_circle_handle_progress_bar_zoom_in
        )

        handleZoomOutAnimation = AnimationUtils.loadAnimation(this.context,
            R.anim.diva_circle_handle_progress_bar_zoom_out
        )

        inflate(this.context, R.layout.diva_control_bar_seek_view, this)

        handleBar = findViewById(R.id.barHandle)
        containerBar = findViewById(R.id.barContainer)
        progressBar = findViewById(R.id.barProgress)
        handleContainer = findViewById(R.id.handleContainer)

    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        // New Event instances replace those created with the view, including any left disposed by
        // dispose.
        this.seekStart = Event()
        this.seekEnd = Event()
        this.seeking = Event()

        applyColor()

        // Posted so the first placement runs after layout, when containerBar.width is known;
        // before layout the width is zero and every computed position would be 0.
        this.post {
            updateHandlePoint(getPositionPointFromTime(
                modulesProvider.mediaPlayerService.currentTime,
                modulesProvider.mediaPlayerService.duration), false)
        }

        // Each of these sources only triggers refresh, which recomputes time and duration for the
        // current mode.
        modulesProvider.mediaPlayerService.videoDurationUpdated().subscribeCompletion(this) { refresh() }
        modulesProvider.mediaPlayerService.videoTimeUpdated().subscribeCompletion(this) { refresh() }
        addDisposable(modulesProvider.chaptersService.currentChapterChange.subscribe(this) { refresh() })
        addDisposable(modulesProvider.activityService.onOrientationChanged.subscribe(this) { refresh() })
        // The collector schedules a moveSeekTo for every watch-together state change while the
        // fragment's lifecycle scope is active.
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.fragment.api.watchTogether.stateChanged.collect(StateChangeCollector(this@ControlBarSeekView, modulesProvider))
        }

        handleContainer.setOnTouchListener { v, event -> onHandleTouched(v, event) }

        // Publishes the bar width to uiService; zero widths from a bar not yet laid out are
        // ignored.
        containerBar.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.width > 0) {
                modulesProvider.uiService.progressBarWidth = v.width
            }
        }

    }

    override fun dispose() {
        modulesProvider?.activityService?.onOrientationChanged?.unsubscribe(this)
        modulesProvider?.mediaPlayerService?.videoDurationUpdated()?.unsubscribe(this)
        modulesProvider?.mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)
        handleContainer.setOnTouchListener(null)
        this.seekStart.dispose()
        this.seekEnd.dispose()
        this.seeking.dispose()
        super.dispose()
    }

    private fun applyColor() {
        val color = modulesProvider?.configuration?.setting?.colours?.controlbarProgressBarBg

        // Falls back to a fixed yellow when parseColor returns null; the handle drawable and the
        // progress fill share the one colour.
        val selection = Commons.Colors.parseColor(color) ?: Color.parseColor("#EEE60C")
        Commons.Colors.setDrawableColor(handleBar.background, selection)
        progressBar.setBackgroundColor(selection)
    }

    /**
     * Turns a player time into a chapter-relative one by subtracting the chapter start minus the
     * absolute time of 0, then moves the handle as a manual seek so seeking fires. Without a
     * current chapter the offset stays 0.
     */
    internal fun moveSeekTo(time: Long) {
        var offset = 0L
        modulesProvider?.chaptersService?.currentChapter?.let {
            offset = it.timeCodeIn.time - (modulesProvider?.mediaPlayerService?.timeToAbsolute(0)?.time
                    ?: 0L)
        }
        updateHandlePoint(getPositionPointFromTime(time - offset,durationResolved()), true)
    }

    private fun updateProgressBar() {
        var layoutParams = progressBar.layoutParams
        // The filled part ends at the handle's x, so its width equals that x; assigning the params
        // back makes the view lay out again.
        layoutParams.width = handleContainer.x.toInt()
        progressBar.layoutParams = progressBar.layoutParams
    }

    /**
     * Clamps xPos to 0 through maxThreshold before placing the handle, e.g. a 1000 px bar at x 0
     * whose margin comes to 60 px stops the handle at 940.
     */
    private fun updateHandlePoint(xPos: Float, manualSeek: Boolean) {
        val maxThreshold = containerBar.x + containerBar.width - Commons.Math.dpToPx(context, MARGIN_BAR)
        var xPosition:Float = xPos

        if (xPosition > maxThreshold)
            xPosition = maxThreshold

        if (xPosition < 0)
            xPosition = 0f

        handleContainer.x = xPosition
        updateProgressBar()

        // Only drags and moveSeekTo report the new time; playback-driven moves stay silent.
        if (manualSeek) {

            seeking.trigger(getTimeFromPositionPoint())

        }

    }

    /**
     * Duration the bar spans: the selected highlight's total in highlight mode, else the current
     * chapter's duration, or for a live chapter the absolute stream end minus the chapter start,
     * else the whole player duration. Missing services or no current chapter give 0.
     */
    private fun durationResolved(): Long {
        return when {

            modulesProvider?.highlightsModule?.isHighlightMode == true -> {
                modulesProvider?.highlightsModule?.selectedHighlightFlow?.value?.totalDuration ?: 0
            }

            else -> {
                val chapter = modulesProvider?.chaptersService ?: return 0
                val playerService = modulesProvider?.mediaPlayerService ?: return 0
                when {

                    chapter.hasChapters -> {
                        val currentChapter = chapter.currentChapter ?: return 0
                        if (!currentChapter.isLive)
                            currentChapter.duration
                        else
                            playerService.timeToAbsolute(playerService.duration).time - currentChapter.timeCodeIn.time
                    }
                    else -> playerService.duration

                }
            }

        }
    }

    /**
     * Inverse of getPositionPointFromTime: x divided by width times durationResolved, plus the
     * chapter base, e.g. x 250 on a 1000 px bar over 120000 gives 30000 plus the base. The base is
     * left at 0 in highlight mode.
     */
    fun getTimeFromPositionPoint(): Long {
        var chapterBase = 0L

        modulesProvider?.chaptersService?.currentChapter?.let {

            if (modulesProvider?.highlightsModule?.isHighlightMode == false)
                chapterBase = it.timeCodeIn.time - (modulesProvider?.mediaPlayerService?.timeToAbsolute(0)?.time ?: 0L)

        }

        var xPointPosition = handleContainer.x

        // Snap to the end of the bar when the handle is within THRESHOLD pixels of it
        if (containerBar.x + containerBar.width - Commons.Math.dpToPx(context, MARGIN_BAR) - xPointPosition < THRESHOLD)
            xPointPosition = containerBar.width.toFloat()

        // At the left edge the result is just the base, without resolving a duration.
        if (xPointPosition == 0f)
            return chapterBase

        return ((xPointPosition / containerBar.width) * durationResolved()).toLong() + chapterBase
    }

    /**
     * Picks a time and duration for the active mode and places the handle from them. In chapter
     * mode both are made relative to the chapter start by converting player time to absolute time
     * first. When chapters exist but none is current, the handle is left as is.
     */
    fun refresh() {

        val myChapters = modulesProvider?.chaptersService ?: return
        val playerService = modulesProvider?.mediaPlayerService ?: return
        val currentTime = playerService.currentTime

        when {
            modulesProvider?.highlightsModule?.isHighlightMode == true -> {

                // Time comes from the highlight display time of the absolute playback time,
                // measured against the highlights' total duration.
                val highlightTime = modulesProvider?.highlightsModule?.highlightDisplayTime(playerService.currentTimeAbsoluteTime()) ?: 0L

                this.onVideoDurationUpdated(highlightTime, modulesProvider?.highlightsModule?.totalDuration ?: 0L)
                this.onVideoTimeUpdated(highlightTime, modulesProvider?.highlightsModule?.totalDuration ?: 0L)
                return

            }
            myChapters.hasChapters -> {
                val currentChapterContext = myChapters.currentChapter ?: return

                if (!currentChapterContext.isLive) {
                    val chapterTime = playerService.timeToAbsolute(currentTime).time - currentChapterContext.timeCodeIn.time
                    this.onVideoDurationUpdated(chapterTime, currentChapterContext.duration)
                    this.onVideoTimeUpdated(chapterTime, currentChapterContext.duration)
                } else {
                    val chapterTime = playerService.timeToAbsolute(currentTime).time - currentChapterContext.timeCodeIn.time
                    val chapterDuration = playerService.timeToAbsolute(playerService.duration).time - currentChapterContext.timeCodeIn.time

                    this.onVideoDurationUpdated(chapterTime, chapterDuration)
                    this.onVideoTimeUpdated(chapterTime, chapterDuration)

                }
            }
            else -> {

                onVideoTimeUpdated(currentTime, playerService.duration)

            }
        }

    }

    private fun onVideoTimeUpdated(time: Long, duration: Long) {
        // Skipped while dragging so playback does not pull the handle away from the finger.
        if (isSeekMode)
            return
        updateHandlePoint(getPositionPointFromTime(time, duration), false)
    }

    private fun onVideoDurationUpdated(time: Long, duration: Long) {
        if (isSeekMode)
            return
        updateHandlePoint(getPositionPointFromTime(time, duration), false)
    }

    /**
     * Maps time to x as width times time over duration, e.g. 30000 of 120000 on a 1000 px bar
     * gives 250. Without a player service the result is 0.
     */
    private fun getPositionPointFromTime(videoTime: Long, videoDuration: Long): Float {
        if (modulesProvider?.mediaPlayerService == null)
            return 0f

        if (modulesProvider?.mediaPlayerService?.duration ?: 0 <= 0 || videoDuration <= 0)
            // While there is no positive duration, the handle stays where it is.
            return handleContainer.x

        return containerBar.width * (videoTime / videoDuration.toFloat())
    }

    private fun onHandleTouched(v: View, event: MotionEvent): Boolean {
        // Returns true for down, move, up and cancel so the listener keeps receiving the rest of
        // the gesture; other actions are left unhandled.
        when (event.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_DOWN -> handleTouched(event)

            MotionEvent.ACTION_MOVE -> {
                handleMoved(event)
                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> handleRelease()

            else -> return false
        }

        return true
    }

    private fun handleTouched(event: MotionEvent) {
        // A second down while already seeking is ignored, keeping the first grab offset.
        if (isSeekMode)
            return
        isSeekMode = true

        firstXHanldePosition = handleContainer.x.toInt() - event.rawX.toInt()

        handleBar.startAnimation(handleZoomInAnimation)
        seekStart.trigger(getTimeFromPositionPoint())

    }

    private fun handleRelease() {
        if (!isSeekMode)
            return

        isSeekMode = false
        handleBar.startAnimation(handleZoomOutAnimation)

        // In highlight mode the bar time is mapped through getTimelineSeekTime before the player
        // seek, while seekEnd still receives the bar time.
        var timeValue = getTimeFromPositionPoint()

        if (modulesProvider?.highlightsModule?.isHighlightMode == true)
            timeValue = modulesProvider?.highlightsModule?.getTimelineSeekTime(timeValue) ?: 0L

        modulesProvider?.mediaPlayerService?.userSeekRequest(timeValue)
        seekEnd.trigger(getTimeFromPositionPoint())
    }

    private fun handleMoved(event: MotionEvent) {
        if (!isSeekMode)
            return

        // The handle follows the finger plus the grab offset; clamping and the seeking event come
        // from updateHandlePoint.
        updateHandlePoint((event.rawX.toInt() + firstXHanldePosition).toFloat(), true)
        updateProgressBar()
    }
}
