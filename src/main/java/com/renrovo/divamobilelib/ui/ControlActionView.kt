/*
 * Shows rewind and forward buttons labelled with a seek interval in seconds, and moves playback by
 * that interval when they are tapped. inflateLayout hides both button containers, initialize takes
 * the services from the modules provider, subscribes to video metadata changes, attaches the click
 * listeners and computes the interval once, and dispose undoes the subscription and listeners. The
 * interval comes from the current metadata's behaviour, and 24/7 content keeps the buttons hidden.
 * A tap reads the interval back from its label text, then clamps the target to chapter bounds or
 * lets the highlights module choose it in highlight mode.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.ChaptersService
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class ControlActionView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : UIView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Interval in seconds, used when metadata exists but carries no behaviour.
         */
        private const val SEEK_TIME_DEFAULT = 10
    }

    private var mediaPlayerService: MediaPlayerService? = null
    private var videoMetadataService: VideoMetadataService? = null
    private var chaptersService: ChaptersService? = null
    private var dictionary: DictionaryClean? = null
    private var analyticsDispatcher: AnalyticsDispatcher? = null

    private var seekPrevButton: ImageButton? = null
    private var seekNextButton: ImageButton? = null
    private var seekPrevText: FontTextView? = null
    private var seekNextText: FontTextView? = null
    private var seekPrevContainer: ViewGroup? = null
    private var seekNextContainer: ViewGroup? = null

    /**
     * False when there is no modules provider or no highlights module.
     */
    private val isHighlightMode: Boolean
        get() = modulesProvider?.highlightsModule?.isHighlightMode ?: false

    var seeking : Event<Long>? = null

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_control_action_view, this)
        this.seekPrevText = findViewById(R.id.seek_prev_text)
        this.seekNextText = findViewById(R.id.seek_next_text)
        this.seekPrevContainer = findViewById(R.id.seek_prev_container)
        this.seekNextContainer = findViewById(R.id.seek_next_container)
        this.seekNextButton = findViewById(R.id.seek_next_button)
        this.seekPrevButton = findViewById(R.id.seek_prev_button)
        // The containers stay hidden until setSeekTime receives a non-zero interval.
        this.seekPrevContainer?.visibility = View.GONE
        this.seekNextContainer?.visibility = View.GONE
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {

        seeking = Event<Long>()

        dictionary = modulesProvider.configuration.dictionary
        mediaPlayerService = modulesProvider.mediaPlayerService
        videoMetadataService = modulesProvider.videoMetadataService
        chaptersService = modulesProvider.chaptersService
        analyticsDispatcher = modulesProvider.analyticsDispatcher

        // Both calls run on every change, so updateSeekLogic runs twice for non-24/7 data; for
        // 24/7 data the containers are hidden first and the following update only rewrites the
        // labels unless the service's current metadata is not 24/7.
        videoMetadataService!!.videoMetadataChange.subscribe(this) {
            onVideoMetadataPolling(it)
            updateSeekLogic()
        }

        seekPrevButton!!.setOnClickListener { v -> onSeekPrevTouched(v) }
        seekNextButton!!.setOnClickListener { v -> onSeekNextTouched(v) }

        // Applies metadata that was already loaded before the subscription existed.
        updateSeekLogic()
    }

    override fun dispose() {
        videoMetadataService?.videoMetadataChange?.unsubscribe(this)
        seekPrevButton?.setOnClickListener(null)
        seekNextButton?.setOnClickListener(null)

        mediaPlayerService = null
        videoMetadataService = null
        dictionary = null
        chaptersService = null
        analyticsDispatcher = null

        seeking!!.dispose()

        super.dispose()
    }

    private fun onVideoMetadataPolling(videoDataModels: Pair<VideoMetadataClean?, VideoMetadataClean?>) {

        // Only the second element of the pair decides whether the containers are hidden.
        if (videoDataModels.second != null && videoDataModels.second!!.is24_7()) {
            seekPrevContainer!!.visibility = View.GONE
            seekNextContainer!!.visibility = View.GONE
        }
        else
            updateSeekLogic()
    }

    private fun updateSeekLogic() {

        // With no metadata, setSeekTime(0) changes nothing, so the labels and visibility stay as
        // they were.
        val vmc = videoMetadataService?.videoMetadata ?: run {
            setSeekTime(0)
            return
        }

        // Example: metadata present without behaviour gives labels reading 10.
        val behaviour = videoMetadataService?.videoMetadata?.behaviour ?: run {
            setSeekTime(SEEK_TIME_DEFAULT)
            return
        }

        // seekInterval is in milliseconds, the labels show seconds
        setSeekTime(videoMetadataService?.videoMetadata?.behaviour?.seekInterval?.toInt()?.div(1000) ?: 0)
    }

    /**
     * Zero is a no-op. Otherwise both labels get the same number, for example a seekInterval of
     * 15000 becomes 15, and the containers are shown unless the current metadata is 24/7.
     */
    private fun setSeekTime(seekTime: Int) {
        if (seekTime != 0) {
            val videoMetadata = videoMetadataService!!.videoMetadata
            if (videoMetadata == null || !videoMetadata.is24_7()) {
                seekNextContainer!!.visibility = View.VISIBLE
                seekPrevContainer!!.visibility = View.VISIBLE
            }

            seekNextText!!.text = seekTime.toString()
            seekPrevText!!.text = seekTime.toString()
        }
    }

    private fun onSeekPrevTouched(v: View) {
        // The click is reported before the safeToDraw check, so it is tracked even when no seek
        // follows.
        analyticsDispatcher!!.trackControlbarSeekClick(modulesProvider?.modalVideoService?.modalVideoMode ?: false,
                modulesProvider?.fragment?.engine is DivaEngineMulticam,
                isHighlightMode)

        if (mediaPlayerService == null || !mediaPlayerService!!.safeToDraw)
            return

        // The label is in seconds, so it is scaled to milliseconds: currentTime 65000 with label
        // 10 gives 55000.
        var newTime = mediaPlayerService!!.currentTime - seekPrevText!!.text.toString().toLong() * 1000

        // Rewinding never lands before the first chapter's start.
        if ((chaptersService?.hasChapters) == true)
            if (newTime < chaptersService!!.chapters.first().relativeTimeCodeIn)
                newTime = chaptersService!!.chapters.first().relativeTimeCodeIn

        // In highlight mode the chapter-clamped value is replaced entirely by the module's result
        // for the negative offset, or 0 if the module is missing.
        if (isHighlightMode)
            newTime = modulesProvider?.highlightsModule?.getPlusMinusTenSeekTime( -1 * seekPrevText!!.text.toString().toLong() * 1000) ?: 0

        mediaPlayerService!!.userSeekRequest(newTime)
    }

    private fun onSeekNextTouched(v: View) {
        analyticsDispatcher!!.trackControlbarSeekClick(modulesProvider?.modalVideoService?.modalVideoMode ?: false,
                modulesProvider?.fragment?.engine is DivaEngineMulticam,
                isHighlightMode)
        if (mediaPlayerService == null || !mediaPlayerService!!.safeToDraw)
            return

        var newTime = mediaPlayerService!!.currentTime + seekNextText!!.text.toString().toLong() * 1000
        // The end clamp applies only with more than one chapter. Example: a last chapter starting
        // at 3600000 with duration 600000 caps the target at 4200000.
        if ((chaptersService?.hasChapters) == true &&
            chaptersService!!.chapters.size >  1) {
            with(chaptersService!!.chapters.last()) {
                val endTime = relativeTimeCodeIn + duration

                if (newTime > endTime)
                    newTime = endTime
            }
        }

        // As with rewind, the highlights module's answer overrides the clamped target.
        if (isHighlightMode)
            newTime = modulesProvider?.highlightsModule?.getPlusMinusTenSeekTime(seekNextText!!.text.toString().toLong() * 1000) ?: 0

        mediaPlayerService!!.userSeekRequest(newTime)
    }
}
