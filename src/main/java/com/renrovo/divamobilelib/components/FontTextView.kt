/*
 * A text view that can take its font from a divaMyFont attribute or from setCustomFont, loaded
 * through the shared FontManager, and can shrink its text to fit its width. With fitting on,
 * measuring, text changes and width changes each run a binary search for the largest size up to
 * maxTextSize whose text measures narrower than the width minus padding. setIsSizeFitWidth(true)
 * must be called before fitting can run, since it creates the paint used for measuring.
 * maxTextSize follows the last size set from outside, so a fitted size never lowers the ceiling.
 */
package com.renrovo.divamobilelib.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R

class FontTextView : AppCompatTextView {

    private var isSizeFitWidth: Boolean = false
    // Starts at the size the view is built with, so fitting has an upper bound without a font
    // attribute or a later setTextSize.
    private var maxTextSize: Float = textSize
    private var mTestPaint: Paint? = null

    constructor(context: Context?) : super(context!!) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTextDirection(View.TEXT_DIRECTION_LTR)
        initFontFamily(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initFontFamily(context, attrs)
    }

    fun setIsSizeFitWidth(value: Boolean) {
        this.isSizeFitWidth = value
        if (value) {
            mTestPaint = Paint()
            mTestPaint!!.set(getPaint())
        }
    }

    fun setCustomFont(font: String?) {
        setTypeface(FontManager.getInstance(context).getTypeface(font, context))
    }

    private fun initFontFamily(context: Context, attrs: AttributeSet?) {
        val divaFontArray = context.obtainStyledAttributes(attrs, R.styleable.DivaFontView) ?: return
        val font = divaFontArray.getString(R.styleable.DivaFontView_divaMyFont) ?: return
        setCustomFont(font)
        // Takes the size already applied from the layout attributes as the ceiling.
        maxTextSize = textSize
    }

    // Binary search for the largest text size that still fits the available width
    private fun refitText(text: String, textWidth: Int) {
        // Width is 0 before the first layout; fitting then waits for onMeasure or onSizeChanged to
        // supply a real width.
        if (textWidth <= 0) return

        val targetWidth = textWidth - paddingLeft - paddingRight
        val threshold = 0.5f
        var hi = maxTextSize
        var lo = 2f
        mTestPaint!!.set(paint)
        // From hi=40 and lo=2, the gap halves from 38 through 19, 9.5 and so on down to about 0.3
        // after 7 passes. lo only ever holds a size that measured narrower than the target, or
        // stays at the floor of 2 if none did.
        while (hi - lo > threshold) {
            val size = (hi + lo) / 2
            mTestPaint!!.textSize = size
            if (mTestPaint!!.measureText(text) >= targetWidth) {
                hi = size
            } else {
                lo = size
            }
        }
        // Calls super so the fitted size does not reach the overrides below and replace
        // maxTextSize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo)
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        maxTextSize = Commons.Math.spToPx(context, size).toFloat()
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // Units other than px, dp and sp leave the ceiling unchanged.
        when (unit) {
            TypedValue.COMPLEX_UNIT_PX -> maxTextSize = size
            TypedValue.COMPLEX_UNIT_DIP -> maxTextSize = Commons.Math.dpToPx(context, size.toInt()).toFloat()
            TypedValue.COMPLEX_UNIT_SP -> maxTextSize = Commons.Math.spToPx(context, size).toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isSizeFitWidth) {
            val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
            val height = measuredHeight
            refitText(text.toString(), parentWidth)
            // Takes the full width offered by the parent spec and keeps the height measured before
            // the text was refitted.
            setMeasuredDimension(parentWidth, height)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        if (isSizeFitWidth) {
            refitText(text.toString(), width)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            if (isSizeFitWidth) {
                refitText(text.toString(), w)
            }
        }
    }


}
