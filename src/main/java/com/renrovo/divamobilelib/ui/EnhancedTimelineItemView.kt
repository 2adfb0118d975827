/*
 * Draws one play-by-play marker as a small image placed along a progress bar inside a
 * ConstraintLayout, at a horizontal offset taken from the marker's timecode. draw subscribes to
 * layout, duration, metadata, overlay and orientation events and picks an icon: a group icon for a
 * multi-entry cluster, otherwise a downloaded one shown after a placeholder. finalizeImage then
 * sizes the view, sets its click handler and positions it. refreshPosition is throttled unless
 * forced, and calculateLeft maps the timecode to pixels.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.renrovo.divacorelib.metadataextensions.getParam
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.utils.BitmapDownloader
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.PlayByPlayExt
import com.renrovo.divamobilelib.utils.Views
import java.sql.Timestamp
import kotlin.math.abs
import kotlin.math.max

/**
 * Only the first cluster entry becomes playByPlay; the cluster size alone decides between the
 * group icon and a download.
 */
class EnhancedTimelineItemView @JvmOverloads constructor(val modulesProvider: DivaModulesProvider,
                                                                   val pbp: PlayByPlayExt,
                                                                   downloader: BitmapDownloader,
                                                                   isTab: Boolean,
                                                                   context: Context,
                                                                   attrs: AttributeSet? = null,
                                                                   defStyleAttr: Int = 0): ImageView(context, attrs, defStyleAttr){
    private var container: ConstraintLayout? = null
    private var bitmapDownloader: BitmapDownloader? = null
    /**
     * Null until the first update, so the first refreshPosition call is never throttled.
     */
    private var lastTimeRefresh: Timestamp? = null
    private var isTablet: Boolean = false
    /**
     * A non-forced refresh 30 s after the last one returns early; one at 61 s proceeds.
     */
    private val MIN_INTERVAL_REFRESH = 60000 //ms
    var playByPlay: PlayByPlay? = null
    var disposables = listOf<Disposable?>()
    var gameTime: String = ""

    /**
     * Null when there is no entry or the body is another kind; draw then stops early.
     */
    private fun getEvent()= playByPlay?.body as? PlayByPlayBodyPbpCom

    init{
        playByPlay = pbp.cluster.firstOrNull()
        bitmapDownloader = downloader
        isTablet = isTab
        define()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
    }

    //region Initialization
    private fun define(){

        // A generated id lets ConstraintSet.connect address this view in refreshPosition.
        id = generateViewId()
        isClickable = false

        background = ColorDrawable(Color.TRANSPARENT)
        // Starts with alpha 0; draw returns before finalizeImage when there is no event or the
        // icon is empty, so such items stay this way.
        alpha = 0f
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_INSIDE

        ViewCompat.setTranslationZ(this, 1F)
    }
    //endregion

    //region Generation
    fun draw(container: ConstraintLayout){

        // Earlier subscriptions are disposed before new ones are added, so repeated draws do not
        // react through old handlers.
        disposables.forEach { it?.dispose()}

        val event = getEvent() ?: return

        this.container = container

        // Each of these events forces a reposition, bypassing the one-minute throttle.
        disposables = disposables.plus(listOf(
                modulesProvider.uiService.progressBarWidthChangeEvent.subscribe { refreshPosition(true) },
                modulesProvider.uiService.videoDurationTimeChangeEvent.subscribe { refreshPosition(true) },
                modulesProvider.videoMetadataService.videoMetadataChange.subscribe { refreshPosition(true) },
                modulesProvider.uiService.tabletOverlayAnimationEnd.subscribe { refreshPosition(true) },
                modulesProvider.activityService.onOrientationChanged.subscribe { refreshPosition(true) }
        ))
        gameTime = event.gameTime.toString()

        // A type goal looks up the configuration key goal_mini.
        val type = "${event.type}_mini"

        val bodyParam = modulesProvider.configuration.setting.customPlayByPlay.getParam(type)
        // An entry that resolves to an empty string hides the item; a missing entry does not, and
        // later resolves a null url.
        if(bodyParam != null && modulesProvider.stringResolverService.resolve(bodyParam.value).isEmpty()){
            Logger.debug("missing icon for $type")
            return                      //hide if no icon exists in configuration for this item
        }

        // The placeholder is sized and positioned at once, so the marker appears before any
        // download finishes.
        setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.diva_enhanced_timelime_placeholder))
        finalizeImage()

        if(pbp.cluster.size > 1){
            setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.diva_ic_timeline_group, null))
            finalizeImage()
        }else {
            val url = modulesProvider.stringResolverService.resolve(bodyParam?.value)
            // On a null bitmap the placeholder stays, but finalizeImage still runs.
            bitmapDownloader?.getImage(url) { bm ->
                if (bm != null)
                    setImageBitmap(bm)
                finalizeImage()
            }
        }
    }

    /**
     * Sets a 30x30 dp size and shifts left by 15 dp so the icon's centre sits on the computed
     * position; every call replaces the click listener.
     */
    fun finalizeImage(){
        Views.show(this)
        this.layoutParams?.let { layoutParams ->
            layoutParams.height = Commons.Math.dpToPx(context, 30)
            layoutParams.width = Commons.Math.dpToPx(context, 30)
            translationX = -1 * Commons.Math.dpToPx(context, 15).toFloat()
        }

        setOnClickListener {
            playByPlay?.id?.let {
                modulesProvider.uiService.enhancedTimelineSelected = it

                val event = playByPlay?.body as? PlayByPlayBodyPbpCom ?: return@setOnClickListener
                val type = event.type ?: "generic"
                // This local shadows the field and holds the timecode's time value as text.
                val gameTime = playByPlay?.timecode?.time.toString()

                modulesProvider.analyticsDispatcher.trackEnhancedTimelineItemClick(type, gameTime)
            }
        }

        // Not forced, so it is skipped within a minute of the previous update.
        refreshPosition()
    }

    fun dispose(){
        disposables.forEach { it?.dispose() }
        setOnClickListener(null)
        playByPlay = null
        bitmapDownloader = null
        setImageBitmap(null)
    }
    //endregion

    //region Position calculation
    fun refreshPosition(forced: Boolean = false){

        if (lastTimeRefresh != null && !forced) {
            val now = Timestamp(System.currentTimeMillis()).time
            val delta = now - (lastTimeRefresh?.time ?: 0L)

            if (delta < MIN_INTERVAL_REFRESH) {
                return
            }
        }

        // The time is stored before the container check, so a call without a container still
        // starts the throttle window.
        lastTimeRefresh = Timestamp(System.currentTimeMillis())
        val container = this.container ?: return

        // A null result, in portrait or with no positive duration, leaves the existing constraints
        // unchanged.
        calculateLeft()?.let { left ->
            ConstraintSet().apply {
                // Cloning keeps the container's other constraints, so only this view's left margin
                // changes.
                clone(container)

                connect(this@EnhancedTimelineItemView.id, ConstraintSet.LEFT, container.id, ConstraintSet.LEFT, left)

                applyTo(container)
            }
        }
    }

    private fun calculateLeft(): Int? {

        if(modulesProvider.activityService.currentOrientation == ActivityService.DisplayOrientation.PORTRAIT)
            return null

        val width = modulesProvider.uiService.progressBarWidth

        if (modulesProvider.highlightsModule.isHighlightMode){
            // Width 1000 px, total 200000 ms and seek position 50000 ms give 0.005 × 50000 = 250
            // px.
            val pixelsPerMillis = width.toFloat() / modulesProvider.highlightsModule.totalDuration
            val timecode = playByPlay?.timecode?.time ?: 0L

            // The offset is used as an absolute value and the result is clamped at 0.
            val offset = abs(getEvent()?.seekOffset ?: 0L)
            val finalPosition = max(timecode - offset, 0L)

            val selectedHighlightsList = modulesProvider.highlightsModule.selectedHighlightFlow.value
            // Without a selected highlight list the marker sits at position 0.
            val itemPosition = selectedHighlightsList?.getSeekPositionByItemTimecode(finalPosition) ?: 0L

            return (pixelsPerMillis * itemPosition).toInt()
        }

        val timecode = playByPlay?.timecode?.time ?: 0L
        val pdt = modulesProvider.uiService.videoStartTime

        // With chapters, offsets count from the current chapter start; otherwise from the video
        // start time.
        val startTime = if (modulesProvider.chaptersService.hasChapters)
            (modulesProvider.chaptersService.currentChapter?.timeCodeIn?.time ?: 0L)
        else
            pdt
        val offset = timecode - startTime

        val totalDuration = getTotalDuration()
        if (totalDuration <= 0f)
            return null
        // Width 800 px, duration 3600000 ms and offset 900000 ms give 200 px; a timecode before
        // startTime gives a negative value.
        return (width / totalDuration * offset).toInt()
    }

    /**
     * Without a current chapter this is 0, which makes calculateLeft return null.
     */
    private fun getTotalDuration(): Float =
            if (modulesProvider.chaptersService.hasChapters) {
                modulesProvider.chaptersService.currentChapter?.duration?.toFloat() ?: 0.0F
            } else {
                modulesProvider.mediaPlayerService.duration.toFloat()
            }
    //endregion
}
