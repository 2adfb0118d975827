/*
 * Draws a countdown ring: a thin gray full circle as a track and, over it, a thicker colored arc
 * whose sweep is set by angle. Stroke widths, size and arc color come from styled attributes, read
 * once in init, with dimension and color resources as defaults. Callers set angle and must
 * invalidate the view themselves, because the property does not trigger a redraw.
 */
package axis.android.sdk.uicomponents.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import axis.android.sdk.uicomponents.R

/**
 * Custom Circular Countdown view
 */
class CircularCountdown(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint
    private val paintThin: Paint
    private val rect: RectF
    /**
     * Sweep of the progress arc in degrees. It is drawn negated, so a positive value runs
     * counter-clockwise from the top.
     */
    var angle: Float = 0.0f

    init {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularCountdown, 0, 0)
        val radius: Int
        val stroke: Int

        stroke = arr.getDimension(R.styleable.CircularCountdown_stroke, resources.getDimensionPixelSize(R.dimen.countdown_default_stroke_width).toFloat()).toInt()
        val strokeThin = arr.getDimension(R.styleable.CircularCountdown_strokeThin, resources.getDimensionPixelSize(R.dimen.countdown_default_thin_width).toFloat()).toInt()
        // Only a positive radius attribute is used. A zero, negative or missing value takes
        // countdown_circle_size instead.
        radius = if (arr.getDimension(R.styleable.CircularCountdown_radius, 0f) > 0) {
            arr.getDimension(R.styleable.CircularCountdown_radius, resources.getDimensionPixelSize(R.dimen.countdown_circle_size).toFloat()).toInt()
        } else {
            resources.getDimensionPixelSize(R.dimen.countdown_circle_size)
        }

        paintThin = Paint()
        paintThin.isAntiAlias = true
        paintThin.style = Paint.Style.STROKE
        paintThin.strokeWidth = strokeThin.toFloat()
        paintThin.strokeCap = Paint.Cap.ROUND

        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke.toFloat()
        paint.strokeCap = Paint.Cap.ROUND

        paintThin.color = ContextCompat.getColor(context, R.color.end_board_countdown_gray)
        paint.color = arr.getColor(R.styleable.CircularCountdown_circleColor, ContextCompat.getColor(context, R.color.end_board_circle))

        // The box is inset by half a stroke so the stroke stays inside the view, and radius acts
        // as the box's full side. For example, radius 100 with stroke 10 gives a box from 5 to 95.
        val offset = (stroke / 2).toFloat()
        val canvasWidth = (radius - (stroke / 2)).toFloat()
        rect = RectF(offset, offset, canvasWidth, canvasWidth)

        angle = 0f
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        arr.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The full track is drawn first, so the progress arc paints on top of it.
        canvas.drawArc(rect, START_ANGLE_POINT.toFloat(), FULL_CIRCLE_DEGREES, false,
                paintThin)
        canvas.drawArc(rect, START_ANGLE_POINT.toFloat(),
                -angle, false, paint)
    }
}
