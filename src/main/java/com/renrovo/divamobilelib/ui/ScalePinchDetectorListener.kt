/*
 * Turns one finished pinch gesture into at most one IN or OUT event by comparing the finger span
 * at its start and end. onScaleBegin records the starting span and focus, onScale accepts every
 * update without acting, and onScaleEnd decides.
 */
package com.renrovo.divamobilelib.ui

import android.graphics.PointF
import android.view.ScaleGestureDetector
import com.renrovo.divamobilelib.events.Event

@Suppress("MemberVisibilityCanBePrivate")
class ScalePinchDetectorListener : ScaleGestureDetector.OnScaleGestureListener {

  enum class Direction { IN, OUT }
  data class EventData(val direction: Direction, val focusPoint: PointF)

  var spanInitial: Float = 0f
  var focusInitial : PointF = PointF()
  val threshold: Int = 10
  val event: Event<EventData> = Event()

  override fun onScale(detector: ScaleGestureDetector): Boolean = true

  override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
    spanInitial = detector.currentSpan
    focusInitial = PointF(detector.focusX,detector.focusY)
    return true
  }

  override fun onScaleEnd(detector: ScaleGestureDetector) {
    // Span 100 to 115 gives 15, above threshold, so IN fires with the starting focus; 100 to 95
    // gives -5 and fires nothing; a shrink beyond 10 fires OUT with the final focus.
    val difference = detector.currentSpan - spanInitial
    when {
      difference > threshold -> event.trigger(EventData(Direction.IN,focusInitial))
      difference < -1 * threshold -> event.trigger(EventData(Direction.OUT, PointF(detector.focusX,detector.focusY)))
    }
  }
}
