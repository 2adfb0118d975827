/*
 * Drives a circular countdown. As a view Animation, it shrinks the circle's angle linearly to zero
 * over the remaining seconds. Meanwhile, a main-thread Handler ticks once per second to decrement
 * the number shown in the text view and notifies the listener on reaching zero. showCountdown
 * starts or resumes from currentCountdown, clearAnimation pauses, and resetCountdown returns to
 * the full count.
 */
package axis.android.sdk.uicomponents.animation

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.TextView

import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.widget.CircularCountdown

import java.util.concurrent.TimeUnit

class CircularCountdownAnimation(
        private val countdownCompletedListener: CountdownCompletedListener,
        private val circle: CircularCountdown,
        private val countdownTimerTextView: TextView,
        private val totalCountdown: Int)
    : Animation() {

    private var resetCircleAngle: Float = 0f
    private var currentCountdown: Int = totalCountdown
    private var startAngle: Float = 0f
    private var fullProgress: Float = 1f
    private val countdownHandler = Handler(Looper.getMainLooper())
    private var countdownCompletedValue: Int = 0

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // With startAngle 144, the angle moves from 144 at the start to 0 when interpolatedTime
        // reaches 1.
        val angle: Float = startAngle * (fullProgress - interpolatedTime)
        circle.angle = angle
        circle.requestLayout()
    }

    fun clearAnimation() {
        // Drops pending ticks first so that no decrement fires after the animation is stopped.
        countdownHandler.removeCallbacksAndMessages(null)
        if (hasStarted()) {
            circle.clearAnimation()
            cancel()
        }
    }

    fun resetCountdown() {
        clearAnimation()
        currentCountdown = totalCountdown
        countdownHandler.removeCallbacksAndMessages(null)
        circle.angle = resetCircleAngle
        countdownTimerTextView.text = currentCountdown.toString()
    }

    fun showCountdown() {
        clearAnimation()
        circle.show()
        if (currentCountdown < totalCountdown) {
            // For example, a total of 10 with 4 seconds left gives startAngle 360 × 0.4 = 144 and
            // a duration of 4000 ms, so the arc continues from where it stopped.
            startAngle = FULL_CIRCLE_DEGREES * (currentCountdown.toDouble() / totalCountdown).toFloat()
            duration = TimeUnit.SECONDS.toMillis(currentCountdown.toLong())
        } else {
            startAngle = FULL_CIRCLE_DEGREES
            duration = TimeUnit.SECONDS.toMillis(totalCountdown.toLong())
        }
        interpolator = LinearInterpolator()
        circle.startAnimation(this)
        countdownTimerTextView.text = currentCountdown.toString()
        countdownTimerTextView.show()

        // The first tick comes one second after the number is shown, and each tick schedules the
        // next.
        countdownHandler.postDelayed({ countdown() }, COUNTDOWN_INTERVAL.toLong())
    }

    private fun countdown() {
        countdownTimerTextView.text = (--currentCountdown).toString()
        if (currentCountdown == countdownCompletedValue) {
            // No further tick is posted, so the number stays at zero until the countdown is reset.
            countdownCompletedListener.onCountdownCompleted()
        } else {
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({ countdown() }, COUNTDOWN_INTERVAL.toLong())
        }
    }

    interface CountdownCompletedListener {
        fun onCountdownCompleted()
    }

    companion object {
        private const val FULL_CIRCLE_DEGREES = 360f
        private const val COUNTDOWN_INTERVAL = 1000
    }
}
