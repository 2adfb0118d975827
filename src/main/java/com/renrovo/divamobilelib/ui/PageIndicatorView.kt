/*
 * Draws a row of page dots for the multicam pager, with one dot per page reported by the UI
 * service and the selected page's dot tinted white. Tapping a dot writes its index back to the
 * service as the new selection. inflateLayout must run before initialize, because initialize fills
 * the indicatorsWrapper it looks up. dispose detaches the click listeners before the base class
 * disposes.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class PageIndicatorView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : UIView(context, attributeSet, defStyleAttr) {

    private lateinit var uiService: UIService
    private lateinit var indicatorsWrapper: LinearLayout

    override fun inflateLayout(context: Context) {
        inflate(getContext(), R.layout.diva_page_indicator_view, this)
        indicatorsWrapper = findViewById(R.id.indicators_wrapper)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        uiService = modulesProvider.uiService
        modulesProvider.analyticsDispatcher.let {
            modulesProvider.multicamService.let {
                // For example, a total of 3 and a selection of 1 give totalIndex 2, so the range
                // 0..2 builds three dots and the second is white; a total of 0 yields the empty
                // range 0..-1 and no dots.
                val selectedIndex = uiService.multicamPagerSelected
                val totalIndex = uiService.multicamPagerTotal - 1


                // Clearing first keeps repeated initialize calls from stacking duplicate dots.
                indicatorsWrapper.removeAllViews()
                (0..totalIndex).forEach { index ->
                    // We need to instantiate a new view for each indicator
                    val view = View(context)

                    // mutate() gives this dot its own drawable state, so tinting the selected one
                    // does not recolor the others that share the resource.
                    val drawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.diva_page_indicator
                    )?.mutate() as LayerDrawable
                    indicatorsWrapper.addView(view, LinearLayout.LayoutParams(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                    ))

                    if (index == selectedIndex)
                        Commons.Colors.setDrawableColor(drawable.findDrawableByLayerId(R.id.shape), ContextCompat.getColor(context, android.R.color.white))

                    view.background = drawable

                    view.setOnClickListener {
                        uiService.multicamPagerSelected = index
                    }
                }
            }
        }
    }

    override fun dispose() {
        (0..(indicatorsWrapper.childCount - 1)).forEach { index ->
            indicatorsWrapper.getChildAt(index).setOnClickListener(null)
        }
        super.dispose()
    }
}
