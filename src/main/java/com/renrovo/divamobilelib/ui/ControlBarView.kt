/*
 * Keeps a player control bar's current-time and total-time labels in step with playback.
 * `initialize` subscribes to player time and duration updates, metadata, chapter, orientation and
 * seek-bar events, and each of them ends in `refresh`. `refresh` picks chapter-relative or plain
 * player times, then hands them to `updateCurrentTime` and `updateTotalTime` and copies them into
 * `uiService`. While the user drags the seek bar, the `seeking` flag blocks player ticks so the
 * dragged position stays shown. `inflateLayout` must run before the label fields are used; until
 * then they are null and updates are skipped.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divacorelib.utils.formatTime
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import java.util.Calendar
import java.util.Locale

class ControlBarView : ControlBarBaseView {

    /**
     * Null until `inflateLayout` finds them, so the update methods check these for null before
     * writing.
     */
    internal var currentTimeText: FontTextView? = null
    internal var totalTimeText: FontTextView? = null

    /**
     * Start / stop updating current time when user seeks.
     */
    var seeking: Boolean = false

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_control_bar_view, this)

        vrIcon = findViewById(R.id.vr_icon)
        controlBarSeekView = findViewById(R.id.seekBarContainer)
        currentTimeText = findViewById(R.id.currentTime)
        totalTimeText = findViewById(R.id.totalTime)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        // With no media player service, no subscriptions are made and the labels keep their
        // initial content.
        val mpService = mediaPlayerService ?: return

        // Refresh it first so we don't have to wait for the 1st time update from mpService
        refresh(mpService.currentTime)

        // This subscription is not passed to `addDisposable`, so `dispose` has to remove it by
        // owner.
        mpService.videoTimeUpdated().subscribe(this) {
            if (seeking) {
                return@subscribe
            }
            refresh(it)
        }

        addDisposable(mpService.videoDurationUpdated().subscribe(this) {
            refresh(mpService.currentTime)
        })

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
            refresh(mpService.currentTime)
        })

        // Setting `seeking` here makes the time-update handler above drop player ticks, so the
        // label does not jump back to the playing position during a drag.
        addDisposable(controlBarSeekView?.seekStart?.subscribe(this) {
            seeking = true
        })

        addDisposable(controlBarSeekView?.seekEnd?.subscribe(this) {
            seeking = false
            analyticsService?.let {
                it.trackControlbarSeekClick(modulesProvider.modalVideoService.modalVideoMode, modulesProvider?.fragment?.engine is DivaEngineMulticam, modulesProvider.highlightsModule.isHighlightMode)
            }
        })

        // Shows the dragged position as it moves; `fromSeek` lets highlight mode format this raw
        // value instead of the player's own time.
        addDisposable(controlBarSeekView?.seeking?.subscribe(this) {
            refresh(it, true)
        })

        addDisposable(chaptersService?.currentChapterChange?.subscribe(this) { _ ->
            refresh(mpService.currentTime)
        })

        addDisposable(activityService?.onOrientationChanged?.subscribe(this){
            refresh(mpService.currentTime)
        })

    }

    fun refresh(mediaPlayerTime: Long, fromSeek: Boolean = false){
        val chaptersServiceObj = chaptersService ?: return
        val mpService = mediaPlayerService ?: return

        // A null current chapter makes this comparison false, so the plain player times in the
        // else branch are used.
        if (chaptersServiceObj.hasChapters && chaptersServiceObj.currentChapter?.isLive == false) {

            chaptersServiceObj.currentChapter?.let {
                // Converts player time to the chapter's frame: for example, an absolute time of
                // 1,330,000 minus a chapter start of 1,000,000 gives 330,000.
                val currentTime = mpService.timeToAbsolute(mediaPlayerTime).time - it.timeCodeIn.time

                updateCurrentTime(currentTime, fromSeek)
                updateTotalTime(it.duration)

                uiService?.videoStartTime = it.timeCodeIn.time + it.relativeTimeCodeIn
                uiService?.videoCurrentTime = currentTime
                uiService?.videoDurationTime = it.duration
            }
        } else {

            updateCurrentTime(mediaPlayerTime, fromSeek)
            updateTotalTime(mpService.duration)

            // Missing metadata counts as zero offset and zero trim-in, so the start time falls
            // back to 0.
            val videoTimeOffset = videoMetadataService?.newVideoMetadataExtended?.getTimeCodeInWithOffset()?:0L
            val trimin = videoMetadataService?.newVideoMetadataExtended?.getTriminWithOffset()?:0L
            uiService?.videoStartTime = videoTimeOffset + trimin
            uiService?.videoCurrentTime = mediaPlayerTime
            uiService?.videoDurationTime = mpService.duration
        }
    }

    /**
     * Handlers registered through `addDisposable` are left to the base class; these owner-keyed
     * ones are removed here first.
     */
    override fun dispose() {
        mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)
        mediaPlayerService?.videoDurationUpdated()?.unsubscribe(this)
        controlBarSeekView?.seekStart?.unsubscribe(this)
        controlBarSeekView?.seekEnd?.unsubscribe(this)
        controlBarSeekView?.seeking?.unsubscribe(this)
        activityService?.onOrientationChanged?.unsubscribe(this)

        super.dispose()
    }

    internal fun updateCurrentTime(time: Long, fromSeek: Boolean = false) {

        // In highlight mode the highlights module owns formatting. A seek value is only shown
        // directly when it lies below the total highlight duration; otherwise the player's
        // absolute time is formatted by the module.
        if (modulesProvider?.highlightsModule?.isHighlightMode == true) {
            val totalDuration: Long = modulesProvider?.highlightsModule?.totalDuration ?: 0L

            if (time < totalDuration && fromSeek) {
                currentTimeText?.text = StringBuilder().apply { formatTime(time,this) }.toString()
            } else {
                currentTimeText?.text = modulesProvider?.highlightsModule?.getFormattedCurrentTime(mediaPlayerService?.currentTimeAbsoluteTime() ?: 0L)
            }

            return
        }

        if (currentTimeText == null) {
            return
        }

        when {
            // A negative time writes the label's existing text back, leaving it unchanged.
            time < 0L -> {
                currentTimeText?.text = "${currentTimeText?.text}" //do nothing
            }
            else -> {
                currentTimeText?.text = Commons.Dates.getCalendar(time).let { getTime(it) }
            }
        }
    }

    internal fun updateTotalTime(time: Long) {

        // In highlight mode the `time` argument is ignored in favour of the module's total
        // duration.
        if (modulesProvider?.highlightsModule?.isHighlightMode == true) {
            totalTimeText?.text = modulesProvider?.highlightsModule?.getTotalDurationFormatted()

            return
        }

        if (totalTimeText == null) {
            return
        }

        when {
            time < 0L -> {
                totalTimeText?.text = "${totalTimeText?.text}" //do nothing
            }
            else -> {
                totalTimeText?.text = Commons.Dates.getCalendar(time).let { getTime(it) }
            }
        }
    }

    /**
     * Leaves out hours when they are zero and pads single-digit hours by none. For example, 0h 5m
     * 9s gives "05:09", 1h 5m 9s gives "1:05:09", and 12h 5m 9s gives "12:05:09". Values of 24
     * hours or more wrap, because only the hour-of-day field is read.
     */
    private fun getTime(calendar: Calendar) : String {

        // HOUR_OF_DAY is the 24-hour field, so its range is 0–23.
        val hours = calendar.get(Calendar.HOUR_OF_DAY)

        val minutes = calendar.get(Calendar.MINUTE)

        val seconds = calendar.get(Calendar.SECOND)

        return if (hours == 0) {
            String.format(Locale.ITALY, "%1\$02d:%2\$02d", minutes, seconds)
        } else {
            String.format(Locale.ITALY,
                    if (hours > 9) {
                        "%1\$02d:%2\$02d:%3\$02d"
                    } else {
                        "%1\$d:%2\$02d:%3\$02d"
                    }, hours, minutes, seconds)
        }
    }
}
