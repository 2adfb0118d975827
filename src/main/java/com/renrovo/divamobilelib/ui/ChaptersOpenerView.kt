/*
 * A chapter-opener overlay that shows the current chapter title on a button and asks a registered
 * listener to open the chapter list when the button is tapped. initialize pulls services from the
 * modules provider and hides the controls. It then subscribes to configuration, player-size,
 * current-chapter and chapter-list events, each of which leads into updateCurrentChapter,
 * updateView or hideControls. Visibility is mirrored into ChaptersService through openerIsVisible.
 * Button size and top margin depend on the stored orientation, the device class and the player
 * size. dispose unsubscribes and drops the service references, after which the null-safe calls do
 * nothing.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.models.ChapterModel
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.ChaptersService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class ChaptersOpenerView : UIView {

    var chaptersButton: FontTextView? = null
    var chaptersOpenerWrapper: LinearLayout? = null
    var chaptersService: ChaptersService? = null
    var dictionary: DictionaryClean? = null
    var activityService: ActivityService? = null
    var analyticsDispatcher: AnalyticsDispatcher? = null
    var stringResolverService: StringResolverService? = null
    var uiService: UIService? = null
    /**
     * Last known Configuration orientation; it starts as portrait and is refreshed by
     * configuration-change events.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    var isTablet = false

    /**
     * Target of button taps; while it is null, taps are ignored.
     */
    private var onChaptersRequestListener: OnChaptersRequestListener? = null



    /**
     * initialize and the visibility helpers reach these views only through safe calls, so until
     * they are found here those calls have no effect.
     */
    override fun inflateLayout(context: Context) {
        View.inflate(getContext(), R.layout.diva_chapters_opener_view, this)
        chaptersButton = findViewById(R.id.chapters_button)
        chaptersOpenerWrapper = findViewById(R.id.chapters_opener_wrapper)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        chaptersService = modulesProvider.chaptersService
        dictionary = modulesProvider.configuration.dictionary
        activityService = modulesProvider.activityService
        uiService = modulesProvider.uiService

        stringResolverService = modulesProvider.stringResolverService

        // Falls back to portrait when there is no activity service or no current configuration.
        orientation = activityService?.getCurrentConfiguration()?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        isTablet = !Commons.Android.isSmartPhone(activityService?.activity)

        // Hide the views of the opener
        hideControls()

        // Update the currentChapter
        updateCurrentChapter(chaptersService?.currentChapter)

        // Subscribe event onConfigurationChange to update the opener layout
        activityService?.run {
            // The new orientation is stored before updateControlsVisibility runs, so the sizing
            // branch matches the rotated screen.
            onConfigurationChanged?.subscribe(this@ChaptersOpenerView){ conf ->
                orientation= conf.orientation
                updateControlsVisibility()
            }
        }

        uiService?.run {
            playerSizeChange?.subscribe(this@ChaptersOpenerView) {
                updateView()
            }
        }

        // Set Listener to open the ChapterList through a click on the 'chaptersButton'
        chaptersButton?.setOnClickListener { onChaptersRequestListener?.onChaptersRequest() }

        // Chapter subscriptions are tracked with addDisposable, while the configuration and
        // player-size subscriptions are removed explicitly in dispose.
        addDisposable(
                chaptersService?.run {
                    currentChapterChange?.subscribe(this@ChaptersOpenerView) { newChapter ->
                        chaptersButton?.text = newChapter?.title
                        updateCurrentChapter(newChapter)
                    }
                }
        )

        addDisposable(
                chaptersService?.run {
                    allChaptersChange?.subscribe(this@ChaptersOpenerView) { event ->
                        if (event.chapters.isEmpty()) {
                            hideControls()
                        } else {
                            updateCurrentChapter(chaptersService?.currentChapter)
                        }
                    }
                }
        )
    }

    /**
     * The cast requires the view to sit in a ConstraintLayout with layout params already set,
     * otherwise it throws; dp is converted to pixels, e.g. 15 dp on a density-2 screen gives 30
     * px.
     */
    private fun setMarginTop(dp: Int){
        (layoutParams as ConstraintLayout.LayoutParams).run{
            topMargin = Commons.Math.dpToPx(context, dp)
        }
    }

    /**
     * A null chapter leaves both the text and the visibility as they were.
     */
    private fun updateCurrentChapter(chapter: ChapterModel?) {
        chapter?.let {
            textUpdate(it)
            updateView()
        }
    }

    private fun textUpdate(newChapter: ChapterModel) {
        chaptersButton?.text = newChapter.title
    }

    private fun hideControls() {
        chaptersService?.run { openerIsVisible = false }
        chaptersOpenerWrapper?.visibility = View.GONE
        chaptersButton?.visibility = View.GONE
    }

    /**
     * With no current chapter nothing is shown and openerIsVisible keeps its previous value.
     */
    private fun showControls() {
        chaptersService?.run {
            if (currentChapter != null) {
                openerIsVisible = true
                chaptersOpenerWrapper?.visibility = View.VISIBLE
                chaptersButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * EMBEDDED_WINDOWED always hides the opener. Otherwise: portrait gives 11 sp text, 23 dp
     * height and a 7 dp margin; landscape on a phone gives 11 sp, 35 dp and 15 dp; landscape on a
     * non-phone gives 13 sp, 40 dp and 15 dp. Any other orientation value only resets the text to
     * 11 sp.
     */
    private fun updateControlsVisibility() {
        val size = uiService?.playerSize
        if (size == PlayerSizes.EMBEDDED_WINDOWED) {
            hideControls()
        } else {
            showControls()
            chaptersButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
            val wideScreen = !Commons.Android.isSmartPhone(activityService?.activity)
            when (orientation){
                Configuration.ORIENTATION_PORTRAIT -> {
                    chaptersButton?.height = Commons.Math.dpToPx(context, 23)
                    setMarginTop(7)
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (wideScreen) {
                        chaptersButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                        chaptersButton?.height = Commons.Math.dpToPx(context, 40)
                    } else {
                        chaptersButton?.height = Commons.Math.dpToPx(context, 35)
                    }
                    setMarginTop(15)
                }
            }
        }
    }

    /**
     * The show or hide choice based on chapter presence comes first, then updateControlsVisibility
     * may hide again for the embedded size and applies sizing; nothing runs if chaptersService is
     * null.
     */
    fun updateView() {
        chaptersService?.run {
            if (currentChapter != null) showControls() else hideControls()
            updateControlsVisibility()
        }
    }

    fun setOnChaptersRequestListener(onChaptersRequestListener: OnChaptersRequestListener?) {
        this.onChaptersRequestListener = onChaptersRequestListener
    }

    interface OnChaptersRequestListener {
        fun onChaptersRequest()
    }

    /**
     * Subscriptions are removed before the service fields are cleared, because unsubscribing needs
     * those service objects.
     */
    override fun dispose() {
        super.dispose()
        chaptersButton?.setOnClickListener(null)
        chaptersButton = null
        activityService?.onConfigurationChanged?.unsubscribe(this)
        activityService = null
        uiService?.run {
            playerSizeChange?.unsubscribe(this@ChaptersOpenerView)
        }
        uiService = null
        chaptersService = null
        dictionary = null
        activityService = null
        analyticsDispatcher = null
        this.stringResolverService = null
        super.dispose()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
