/*
 * Renders one chapter row showing its title and either its duration or a live label, and greys the
 * row out unless it matches the chapter service's current chapter. The host calls inflateLayout to
 * bind the views, then initialize to take services and the dictionary from the modules provider
 * and to subscribe to configuration changes. After that, setItem fills the row and calls
 * updateSelectedItem. The orientation is cached in a field so the side padding can be reapplied on
 * each configuration change.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.models.ChapterModel
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.ChaptersService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.DivaStrings
import okhttp3.Call

class ChapterElementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    internal var activityService: ActivityService? = null
    internal var uiService: UIService? = null
    internal var call: Call? = null
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    internal lateinit var durationTextView: TextView
    internal lateinit var titleTextView: TextView
    internal var isCurrentChapter: Boolean? = null
    internal lateinit var wrapper: LinearLayout
    internal var dictionary: DictionaryClean? = null
    internal var isLive: Boolean? = null


    /**
     * The lateinit views are assigned only here, so calling setItem or updateSelectedItem before
     * this throws UninitializedPropertyAccessException.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_chapter_view, this, true)
        titleTextView = findViewById(R.id.chapter_title)
        durationTextView = findViewById(R.id.chapter_duration)
        wrapper = findViewById(R.id.chapter_wrapper)
    }

    internal var chaptersService: ChaptersService? = null
    override fun initialize(modulesProvider: DivaModulesProvider) {
        activityService = modulesProvider.activityService
        uiService = modulesProvider.uiService
        chaptersService = modulesProvider.chaptersService
        dictionary = modulesProvider.configuration.dictionary
        // Falls back to portrait when there is no activity service or configuration, so padding is
        // still applied on first setup.
        orientation = activityService?.getCurrentConfiguration()?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        updateOnOrientation()
        // Subscribes with this view as the owner; each change stores the new orientation, then
        // reapplies the padding.
        activityService?.onConfigurationChanged?.subscribe(this, { conf ->
            orientation = conf.orientation
            updateOnOrientation()
        })
    }

    // Horizontal padding depends on the current screen orientation
    private fun updateOnOrientation() {
        // For example, portrait gives 15dp on each side and landscape gives 25dp; any other
        // orientation value leaves the padding unchanged.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> setPadding(Commons.Math.dpToPx(context, 15), 0, Commons.Math.dpToPx(context, 15), 0)
            Configuration.ORIENTATION_LANDSCAPE -> setPadding(Commons.Math.dpToPx(context, 25), 0, Commons.Math.dpToPx(context, 25), 0)
        }
    }

    override fun dispose() {
        activityService = null
        super.dispose()
    }

    fun setItem(chapter: ChapterModel) {
        wrapper.visibility = View.VISIBLE
        // Clears the left padding first so a reused row starts from zero before the title branch
        // sets its own top padding.
        titleTextView.setPadding(0, titleTextView.paddingTop, titleTextView.paddingRight, titleTextView.paddingBottom)
        // A null or empty title hides only the title; the duration text and the selection colours
        // keep whatever they held before.
        if (TextUtils.isEmpty(chapter.title)) {
            titleTextView.text = ""
            titleTextView.visibility = View.GONE
        } else {
            val title = chapter.title
            val sizeTitle = resources.getDimension(R.dimen.diva_timeline_card_view_font_big)
            val padding = resources.getDimension(R.dimen.diva_timeline_card_view_time_padding_top_big)
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTitle)
            // The dimension values are already in pixels, hence COMPLEX_UNIT_PX above and the
            // truncating toInt here.
            titleTextView.setPadding(titleTextView.totalPaddingLeft, padding.toInt(), titleTextView.paddingRight, titleTextView.paddingBottom)
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
            // Live chapters show the dictionary's diva_live translation upper-cased, which is null
            // when there is no dictionary or entry; other chapters format chapter.duration through
            // DivaStrings.toTime.
            durationTextView.text = if (chapter.isLive) dictionary?.getTranslation("diva_live")?.toUpperCase() else DivaStrings.toTime(chapter.duration)
            durationTextView.visibility = View.VISIBLE
            updateSelectedItem(chapter)
        }
    }

    fun updateSelectedItem(chapter: ChapterModel) {
        // Both texts start white so a row that was greyed for an earlier chapter is restored; only
        // a non-current chapter is re-greyed below.
        durationTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        titleTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        val currentChapter = chaptersService?.currentChapter
        // With no current chapter, the row stays white and isCurrentChapter and isLive keep their
        // previous values.
        if (currentChapter != null) {
            if (currentChapter.id != chapter.id) {
                durationTextView.setTextColor(Color.parseColor("#878787"))
                titleTextView.setTextColor(Color.parseColor("#878787"))
                isCurrentChapter = false
            } else
                isCurrentChapter = true

            // Live chapters get the badge background and white text even when they are not
            // current; other chapters clear the background by passing resource 0.
            if (chapter.isLive) {
                durationTextView.setBackgroundResource(R.drawable.diva_live_chapter)
                durationTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            } else
                durationTextView.setBackgroundResource(0)
            isLive = chapter.isLive
        }
    }

}
