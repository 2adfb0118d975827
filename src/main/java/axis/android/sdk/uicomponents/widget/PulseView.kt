/*
 * Inflates view_pulse into itself and animates its halo child as a repeating pulse that grows and
 * fades. A new animator is created and started on each attach and cancelled on detach, so the
 * pulse runs only while the view is attached. Size changes set the halo's gradient radius to a
 * quarter of the width.
 */
package axis.android.sdk.uicomponents.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import axis.android.sdk.uicomponents.R

class PulseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val halo: View
    private var animator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pulse, this)

        halo = findViewById(R.id.halo)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new animator on every attach; the one from the previous attach was cancelled in
        // onDetachedFromWindow.
        animator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 1000L

            addUpdateListener {
                val value = it.animatedValue as Float
                // Each one-second cycle scales the halo from 1x to 2x while alpha falls from 1 to
                // 0. At value 0.5, for example, scale is 1.5 and alpha is 0.5.
                val scale = 1f + value

                halo.scaleX = scale
                halo.scaleY = scale
                halo.alpha = 1f - value
            }

            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Applies only when the halo background is a GradientDrawable. For example, width 200
        // gives a gradient radius of 50.
        if (w != oldw || h != oldh) {
            (halo.background as? GradientDrawable)?.setGradientRadius(w / 4f)
        }
    }
}
