/*
 * Decides which touches the drawer layout takes over from its children. When a child id has been
 * registered and the end drawer is open, touches that land inside that child are left to it.
 * Otherwise the distances moved along each axis are summed from ACTION_DOWN, and a gesture that
 * has travelled further vertically than horizontally is not intercepted. All other touches fall
 * through to DrawerLayout's default handling.
 */
package axis.android.sdk.app.drawer.ui

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * An extended [DrawerLayout] that specially handles touch interoperable from child view.
 */
class TouchInteroperableDrawerLayout(context: Context) : DrawerLayout(context) {
    private var xDistance = 0f
    private var yDistance = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var interceptTouchEventChildId = 0
    private var topOffset = 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // An id of 0, the default, turns this check off.
        if (interceptTouchEventChildId > 0 && isDrawerOpen(GravityCompat.END)) {
            val childView = findViewById<View>(interceptTouchEventChildId)
            if (childView != null) {
                val rect = Rect()
                childView.getHitRect(rect)
                // Treats the child as ending at the screen's right edge. On a 1080-pixel screen
                // with an 800-pixel child the offset is 280, so a touch at x=500 is tested at 220.
                val drawerWidth = resources.displayMetrics.widthPixels - childView.width
                if (rect.contains(ev.x.toInt() - drawerWidth, ev.y.toInt() - topOffset)) {
                    return false
                }
            }
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                yDistance = 0f
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y
                // Absolute steps are added up, so the totals only grow during a gesture, even if
                // it changes direction.
                xDistance += Math.abs(curX - lastX)
                yDistance += Math.abs(curY - lastY)
                val tempDistance = yDistance
                lastX = curX
                lastY = curY
                // After a move of (3,10) the totals are 3 and 10, so the layout lets the child
                // have the touch.
                if (xDistance < tempDistance) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The id must be above 0 to take effect, and topOffset is subtracted from the touch's y before
     * the hit test.
     */
    fun setInterceptTouchEventChildId(id: Int, topOffset: Int) {
        interceptTouchEventChildId = id
        this.topOffset = topOffset
    }
}
