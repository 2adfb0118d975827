/*
 * Shows a countdown as four cells for days, hours, minutes and seconds, each with a value, a colon
 * and a label, inflated into this ConstraintLayout. Styling happens only once, at construction.
 * applyCustomAttributes reads the text sizes, colours and font resources from the XML attributes
 * or the theme style, falling back to resource defaults. It then gives every cell the same value,
 * colon and label styling. After that, setCountdownTimerData only changes text and visibility. It
 * writes a formatted two-digit value and a label into each cell, hides the colon on the seconds
 * cell, and hides the days cell when there are zero days.
 */
package axis.android.sdk.client.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.LayoutTimerViewBinding
import axis.android.sdk.client.ui.pageentry.sports.st3.CountdownTimerData
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

class TimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutTimerViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_timer_view, this)
        binding = LayoutTimerViewBinding.bind(this)
        // This has to run after bind because it styles the bound child text views.
        applyCustomAttributes(attrs, defStyleAttr)
    }

    /**
     * Can be called again on each tick. It rewrites every cell and shows the root each time, so a
     * root that was hidden earlier appears again.
     */
    fun setCountdownTimerData(countdownTimerData: CountdownTimerData) {
        with(binding) {
            root.show()

            with(secondsView) {
                // Only the seconds cell's colon is hidden here. The other colons keep whatever
                // visibility the layout gives them.
                tvColon.hide()
                setTimerItemData(
                    countdownTimerData.seconds,
                    tvValue,
                    context.resources.getString(R.string.timer_label_seconds),
                    tvLabel
                )
            }

            with(minutesView) {
                setTimerItemData(
                    countdownTimerData.minutes,
                    tvValue,
                    context.resources.getString(R.string.timer_label_minutes),
                    tvLabel
                )
            }

            // Hours and days take their label from plurals resolved by the count, so in English
            // hours = 1 picks the "one" form. Minutes and seconds always use fixed strings.
            with(hoursView) {
                setTimerItemData(
                    countdownTimerData.hours,
                    tvValue,
                    context.resources.getQuantityString(
                        R.plurals.timer_label_hours,
                        countdownTimerData.hours
                    ),
                    tvLabel
                )
            }

            // Only exactly zero hides the days cell. Any other value, including a negative one,
            // shows it again. This matters because the same view is reused across calls.
            if (countdownTimerData.days == 0) {
                daysView.root.hide()
            } else {
                daysView.root.show()
                with(daysView) {
                    setTimerItemData(
                        countdownTimerData.days,
                        tvValue,
                        context.resources.getQuantityString(
                            R.plurals.timer_label_days,
                            countdownTimerData.days
                        ),
                        tvLabel
                    )
                }
            }
        }
    }

    private fun setTimerItemData(
        itemValue: Int,
        textViewValue: AppCompatTextView,
        itemTitle: String,
        textViewTitle: AppCompatTextView
    ) {
        // String.format without a locale uses the default locale, so digit characters follow the
        // device language.
        val formatValue = context.getString(R.string.format_two_digit)
        textViewValue.text = String.format(formatValue, itemValue)
        textViewTitle.text = itemTitle
    }

    /**
     * Passing defStyleAttr lets a theme style supply these attributes. Each attribute that is not
     * set falls back to the dimen, colour or font resource given next to it.
     */
    private fun applyCustomAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TimerView, defStyleAttr, 0)

        // getDimensionPixelSize rounds the attribute to whole pixels. It becomes a Float because
        // setTextSize takes a float size.
        val valueTextSize: Float =
            typedArray.getDimensionPixelSize(
                R.styleable.TimerView_valueTextSize,
                resources.getDimensionPixelSize(R.dimen.default_timer_value_text_size)
            ).toFloat()
        val colonTextSize: Float =
            typedArray.getDimensionPixelSize(
                R.styleable.TimerView_colonTextSize,
                resources.getDimensionPixelSize(R.dimen.default_timer_colon_text_size)
            ).toFloat()
        val labelTextSize: Float =
            typedArray.getDimensionPixelSize(
                R.styleable.TimerView_labelTextSize,
                resources.getDimensionPixelSize(R.dimen.default_timer_label_text_size)
            ).toFloat()
        val valueTextColor: Int = typedArray.getColor(
            R.styleable.TimerView_valueTextColor,
            ContextCompat.getColor(context, R.color.white_one)
        )
        val colonTextColor: Int = typedArray.getColor(
            R.styleable.TimerView_colonTextColor,
            ContextCompat.getColor(context, R.color.white_one)
        )
        val labelTextColor: Int = typedArray.getColor(
            R.styleable.TimerView_labelTextColor,
            ContextCompat.getColor(context, R.color.white_one)
        )
        // These are font resource IDs. Values and colons default to the bold font and labels to
        // the regular one.
        val valueTextFontFamily: Int =
            typedArray.getResourceId(R.styleable.TimerView_valueTextFontFamily, R.font.ubuntu_bold)
        val colonTextFontFamily: Int =
            typedArray.getResourceId(R.styleable.TimerView_colonTextFontFamily, R.font.ubuntu_bold)
        val labelTextFontFamily: Int =
            typedArray.getResourceId(R.styleable.TimerView_labelTextFontFamily, R.font.ubuntu_regular)
        // Each typeface is nullable. setTextViewData skips a null typeface, so that view keeps the
        // typeface it already had.
        val valueTextTypeface: Typeface? =
            ResourcesCompat.getFont(context, valueTextFontFamily)
        val colonTextTypeface: Typeface? =
            ResourcesCompat.getFont(context, colonTextFontFamily)
        val labelTextTypeface: Typeface? =
            ResourcesCompat.getFont(context, labelTextFontFamily)

        // All four cells get identical styling, and each cell exposes the same tvValue, tvColon
        // and tvLabel views.
        with(binding) {
            with(daysView) {
                setTextViewData(tvValue, valueTextSize, valueTextColor, valueTextTypeface)
                setTextViewData(tvColon, colonTextSize, colonTextColor, colonTextTypeface)
                setTextViewData(tvLabel, labelTextSize, labelTextColor, labelTextTypeface)
            }

            with(hoursView) {
                setTextViewData(tvValue, valueTextSize, valueTextColor, valueTextTypeface)
                setTextViewData(tvColon, colonTextSize, colonTextColor, colonTextTypeface)
                setTextViewData(tvLabel, labelTextSize, labelTextColor, labelTextTypeface)
            }

            with(minutesView) {
                setTextViewData(tvValue, valueTextSize, valueTextColor, valueTextTypeface)
                setTextViewData(tvColon, colonTextSize, colonTextColor, colonTextTypeface)
                setTextViewData(tvLabel, labelTextSize, labelTextColor, labelTextTypeface)
            }

            with(secondsView) {
                setTextViewData(tvValue, valueTextSize, valueTextColor, valueTextTypeface)
                setTextViewData(tvColon, colonTextSize, colonTextColor, colonTextTypeface)
                setTextViewData(tvLabel, labelTextSize, labelTextColor, labelTextTypeface)
            }
        }

        // Recycled only after every attribute has been read. The TypedArray must not be touched
        // after this call.
        typedArray.recycle()
    }

    private fun setTextViewData(
        textView: AppCompatTextView,
        valueTextSize: Float,
        valueTextColor: Int,
        valueTypeface: Typeface?
    ) {
        // The sizes are already in pixels, so COMPLEX_UNIT_PX keeps them from being converted a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize)
        textView.setTextColor(valueTextColor)
        valueTypeface?.run {
            textView.typeface = this
        }
    }
}
