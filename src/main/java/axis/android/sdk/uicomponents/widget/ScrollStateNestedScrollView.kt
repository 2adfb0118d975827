/*
 * Reports drag and idle scroll states to an optional listener by hooking NestedScrollView's
 * nested-scroll callbacks. Any dispatched nested scroll reports dragging. Pre-scroll and stop
 * calls check the private scroller and drag flag and report idle only when neither is active.
 * dispatchScrollState drops repeats, so the listener hears each change once.
 */
package axis.android.sdk.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.OverScroller
import androidx.core.widget.NestedScrollView
import axis.android.sdk.common.log.AxisLogger
import java.lang.reflect.Field

// Calls the external scroll state listener exactly when scroll state changes.
// Guesses current scroll state by comparing internal scroller's state with mIsBeingDragged field,
// which seams to be accessible in direct subclass of NestedScrollView.
// Based on reflection and fragile, but should be good enough till better Google solution...
class ScrollStateNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : androidx.core.widget.NestedScrollView(context, attrs, defStyle) {
    /**
     * The last state delivered to the listener. It starts idle, so the first report it can receive
     * is dragging.
     */
    private var scrollState = SCROLL_STATE_IDLE

    /**
     * Set only by the reflective lookups in init. The getters below read them on every idle check.
     */
    private lateinit var overScroller: OverScroller
    private lateinit var draggedField: Field

    private var listener: ((Int) -> Unit)? = null

    init {
        try {
            val scrollerField = NestedScrollView::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            // Superclass construction finishes before this init runs, so the field is read here
            // and the reference is kept, not read again.
            overScroller = scrollerField.get(this) as OverScroller
            draggedField = NestedScrollView::class.java.getDeclaredField("mIsBeingDragged")
            draggedField.isAccessible = true
        } catch (e: Exception) {
            AxisLogger.instance().d(e.message)
        }
    }

    fun setOnScrollStateChangeListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        // Every nested scroll pass counts as dragging, including fling-driven ones, because type
        // is not checked.
        dispatchScrollState(SCROLL_STATE_DRAGGING)
        super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    override fun stopNestedScroll(type: Int) {
        // Idle is reported only when the scroller has finished and the drag flag is false.
        if (isIdle) {
            dispatchScrollState(SCROLL_STATE_IDLE)
        }
        super.stopNestedScroll(type)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        // The same idle check runs on each pre-scroll, so idle can be reported without waiting for
        // stopNestedScroll.
        if (isIdle) {
            dispatchScrollState(SCROLL_STATE_IDLE)
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    private val isIdle: Boolean
        get() = !isFlinging && !isDragging

    private val isFlinging: Boolean
        get() = !overScroller.isFinished

    private val isDragging: Boolean
        get() = draggedField.getBoolean(this)

    private fun dispatchScrollState(scrollState: Int) {
        listener?.let {
            // A repeated state is dropped: two DRAGGING calls reach the listener once. With no
            // listener, nothing is recorded.
            if (this.scrollState != scrollState) {
                it(scrollState)
                // Stored only after the listener returns, so a listener that throws leaves the
                // previous state in place.
                this.scrollState = scrollState
            }
        }
    }
}
