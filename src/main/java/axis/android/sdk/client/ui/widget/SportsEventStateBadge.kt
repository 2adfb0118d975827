/*
 * Builds a horizontal badge that inflates its own child layout and shows an event state as a
 * label, a background and an optional pulsing live indicator. Construction sets layout direction,
 * padding and text size once. The text size comes from the android:textSize attribute, or from a
 * default dimension when the attribute is absent. After that, setData is the only entry point. It
 * either fills and shows the badge or hides it entirely.
 */
package axis.android.sdk.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.ViewSportEventStateBinding
import axis.android.sdk.client.ui.pageentry.sports.BadgeData
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.updatePaddingRelative

class SportsEventStateBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewSportEventStateBinding

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        // The one horizontal padding dimension is used for both start and end. clipToPadding is
        // false so children can draw into that padding.
        with(resources.getDimensionPixelSize(R.dimen.sports_badge_padding_horizontal)) {
            updatePaddingRelative(start = this, end = this)
        }
        clipToPadding = false

        // Inflation must come before bind, because bind looks up the child views that inflate just
        // attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_sport_event_state, this)
        binding = ViewSportEventStateBinding.bind(this)

        val defaultTextSize = context.getDimensionPx(R.dimen.sports_badge_text_size)
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.SportsEventStateBadge,
            0,
            0
        )
        val textSize = styledAttrs.getDimensionPixelSize(
            R.styleable.SportsEventStateBadge_android_textSize,
            defaultTextSize
        )
        // The size is already resolved to pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time as sp.
        binding.stateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        styledAttrs.recycle()
    }

    /**
     * Null hides the whole badge. Otherwise the label, background and pulse visibility are all
     * rewritten before the badge is shown, so a reused badge keeps nothing from earlier data.
     */
    fun setData(badgeData: BadgeData?) {
        if (badgeData != null) {
            binding.stateText.setText(badgeData.label)
            setBackgroundResource(badgeData.background)
            binding.liveIndicator.show(badgeData.showPulse)
            show()
        } else {
            hide()
        }
    }
}
