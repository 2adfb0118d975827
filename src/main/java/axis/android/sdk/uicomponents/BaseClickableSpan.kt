package axis.android.sdk.uicomponents

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import axis.android.sdk.common.objects.functional.Action1

/**
 * Base clickable span.
 *
 * @param <T> value given on click
 */
abstract class BaseClickableSpan<T, S>(private val clickValue: T, listener: S) : ClickableSpan() {

    private var clickListener: Action1<T>? = null

    private var isSpanUnderline: Boolean = false

    var spanColor = 0

    init {
        // The listener stays unset when listener is not an Action1
        try {
            // The cast is unchecked for T, so only a non-Action1 value throws here; a listener
            // expecting another argument type is not detected until click.
            clickListener = listener as Action1<T>
        } catch (ignored: ClassCastException) {
        }

    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Zero keeps the paint's own link color, so spanColor applies only once set to a nonzero
        // value.
        if (spanColor != 0) {
            textPaint.color = spanColor
        }
        textPaint.isUnderlineText = isSpanUnderline
    }

    override fun onClick(widget: View) {
        clickListener?.call(clickValue)
    }
}
