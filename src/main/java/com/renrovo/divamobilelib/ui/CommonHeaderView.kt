/*
 * Draws a video header with a title, an optional back button and an optional highlights badge,
 * styled from XML attributes read once in init. setupUI applies those attributes to whichever
 * child views are set, and onLayout then shrinks the title when the parent is narrow, unless a
 * fixed size was given. After initialize, every emission of the selected-highlight flow re-runs
 * evaluateHighlightBadgeVisibility. Tapping the easter-egg view opens a library-info dialog, which
 * in debug builds can open a debug panel dialog that is reused once created. dispose detaches the
 * easter-egg listener before dropping the view references.
 */
package com.renrovo.divamobilelib.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.BuildConfig
import com.renrovo.divamobilelib.DivaEngine
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlinx.coroutines.launch

/**
 * Component representing a header with title, highlight badge and back button.
 *
 * @param context Context
 * @param attrs AttributeSet
 * @param defStyle Int default 0
 *
 */
open class CommonHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : UIView(context, attrs, defStyle) {
    /**
     * Parent width seen at the last resize, so the title size is recomputed only when that width
     * changes.
     */
    private var lastParentWidth: Int = 0
    var hasBackButton: Boolean = false
    var hasHighlightsBadge: Boolean = false
    var titleColor: Int = 0
    var titleTextSize: Int = 0
    protected var backButton: ImageButton? = null
    internal var titleText: FontTextView? = null
    internal var highlightBadge: HighlightsEventCardView? = null
    private var easterDialog: AlertDialog? = null
    private var debugAlert: AlertDialog? = null
    private var debugPanelView: DebugPanelView? = null
    protected var easterEggView: EasterEggView? = null

    /**
     * Without attrs, every flag keeps its field default, so the back button is hidden and
     * titleColor stays 0.
     */
    init {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                it,
                R.styleable.DivaHeaderTitle,
                0, 0
            )

            hasBackButton = attributes.getBoolean(
                R.styleable.DivaHeaderTitle_divaHasBackButton, true
            )
            hasHighlightsBadge = attributes.getBoolean(
                R.styleable.DivaHeaderTitle_divaHasHighlightsBadge, false
            )
            titleColor = attributes.getColor(
                R.styleable.DivaHeaderTitle_divaTitleColor,
                resources.getColor(R.color.diva_white))
            titleTextSize = attributes.getInt(
                R.styleable.DivaHeaderTitle_divaTextSize, 0
            )
        }

        setupUI()
    }

    /**
     * Every view access is null-safe, so steps for views not yet assigned are skipped rather than
     * failing.
     */
    private fun setupUI() {
        val drawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.diva_background_hightlight_title)
        drawable?.setTint(titleColor)
        backButton?.visibility = if (hasBackButton) VISIBLE else GONE
        titleText?.setTextColor(titleColor)
        // A titleTextSize of 0 or less means no fixed size, and the title is sized in onLayout
        // instead.
        if (titleTextSize > 0) {
            titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
        }
        highlightBadge?.binding?.highlightEventTitle?.setTextColor(titleColor)
        highlightBadge?.binding?.highlightTypeBadgeFtv?.setTextColor(titleColor)
        highlightBadge?.binding?.highlightTypeBadgeFtv?.background = drawable
        highlightBadge?.visibility = if (hasHighlightsBadge) VISIBLE else GONE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val parentWidth = (parent as View).width
        // Zero width means the parent is not measured yet; an unchanged width needs no new size.
        if (parentWidth == 0 || lastParentWidth == parentWidth) return
        lastParentWidth = parentWidth
        // The width is recorded before this check, so a fixed size also stops later layouts from
        // repeating the work.
        if (titleTextSize > 0) return
        // First try with ideal text size
        val sizeSp = resources.getDimension(R.dimen.diva_title_on_video_text_size)
        var textSize = Commons.Math.pxToSp(context, sizeSp)
        // If we don't have enough space, reduces text size of 25%
        if (lastParentWidth <= Commons.Math.dpToPx(context, 500)) {
            // For example, if the ideal size comes out as 20, a parent no wider than 500dp
            // (converted to px) gives 15.
            textSize *= 0.75f
        }
        titleText?.textSize = textSize
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        easterEggView
            ?.setOnEasterEggListener {
                // The message is the library name followed by each BuildConfig.DEPENDENCIES entry
                // on its own CRLF-separated line.
                if (context == null) return@setOnEasterEggListener
                val libInfo = StringBuilder()
                libInfo.append("Diva: 5.5.2")
                for (dep in BuildConfig.DEPENDENCIES) {
                    libInfo.append("\r\n")
                    libInfo.append(dep)
                }
                val builder = AlertDialog.Builder(context)
                builder
                    .setTitle("Library info")
                    .setMessage(libInfo.toString())
                    .setPositiveButton("Ok") { _, _ -> easterDialog!!.dismiss() }
                // The debug panel button is added only when DivaEngine.debug is on.
                if (DivaEngine.debug) {
                    builder.setNeutralButton("Debug Panel") { _, _ ->
                        easterDialog!!.dismiss()
                        addDebugView(modulesProvider)
                    }
                }
                easterDialog = builder.create()
                easterDialog!!.show()
            }

        (modulesProvider.fragment as LifecycleOwner).lifecycleScope.launch {
            modulesProvider.highlightsModule.selectedHighlightFlow.collect {
                evaluateHighlightBadgeVisibility()
            }
        }
    }

    /**
     * Shown only if the flag is set, a provider exists and highlight mode is on. In portrait it is
     * then always shown. Otherwise it needs tabletOverlayActive to be false and
     * controlsVisibilityStatus to be true; a null for either hides the badge.
     */
    internal fun evaluateHighlightBadgeVisibility() {
        val showBadge = run {
            val modulesProvider = this.modulesProvider
            if (hasHighlightsBadge && modulesProvider != null && modulesProvider.highlightsModule?.isHighlightMode == true) {
                val isPortrait = modulesProvider.activityService?.currentOrientation == ActivityService.DisplayOrientation.PORTRAIT
                if (!isPortrait) {
                    !(modulesProvider.uiService?.tabletOverlayActive ?: true) && (modulesProvider.uiService?.controlsVisibilityStatus ?: false)
                } else {
                    true
                }
            } else {
                false
            }
        }
        highlightBadge?.visibility = if (showBadge) { VISIBLE } else { GONE }
    }

    private fun addDebugView(modulesProvider: DivaModulesProvider) {
        // The panel and its dialog are built once; later calls show the same dialog again.
        if (debugPanelView == null) {
            debugPanelView = DebugPanelView(context)
            debugPanelView?.initializeComponents(modulesProvider)
            val builderSingle = AlertDialog.Builder(context)
            builderSingle.setTitle("Diva Debug Panel")
            builderSingle.setPositiveButton("Close") { _, _ ->
                debugAlert?.dismiss()
            }
            debugAlert= builderSingle.create()
            debugAlert?.setView(debugPanelView)
            debugAlert?.setCanceledOnTouchOutside(false)
        }
        debugAlert?.show()
    }

    override fun dispose() {
        // The listener is cleared first, since it captures this view and the modules provider.
        easterEggView?.setOnEasterEggListener(null)
        backButton = null
        easterEggView = null
        super.dispose()
    }
}
