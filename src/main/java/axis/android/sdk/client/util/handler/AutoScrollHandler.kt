package axis.android.sdk.client.util.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.viewpager2.widget.ViewPager2
import axis.android.sdk.client.util.setCurrentItem
import java.lang.ref.WeakReference

/**
 * A Handler to automatically scroll a [viewPager] in a specific time [scrollInterval].
 */
class AutoScrollHandler(viewPager: ViewPager2) : Handler(Looper.getMainLooper()) {

    companion object {
        private const val AUTO_SCROLL_ANIM_DURATION = 450L
    }

    /**
     * A weak reference means queued messages do not keep the pager alive; a collected pager just
     * skips the scroll.
     */
    private val viewPager = WeakReference(viewPager)

    /**
     * Set the time (in millis) to schedule a message to move automatically to the next page in [viewPager].
     */
    var scrollInterval = -1L

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // A zero or negative interval stops the loop, because no further message gets scheduled.
        if (scrollInterval <= 0) {
            return
        }

        viewPager.get()?.apply {
            // The drag distance is the visible page width, so horizontal padding is excluded.
            val currentPageWidth = (width - (paddingLeft + paddingRight))
            adapter?.apply {
                if (currentItem < itemCount - 1) {
                    setCurrentItem(currentItem + 1, AUTO_SCROLL_ANIM_DURATION, pagePxWidth = currentPageWidth)
                } else {
                    // From the last page it jumps back to the first with the pager's own
                    // setCurrentItem, not the timed drag.
                    setCurrentItem(0)
                }
            }
        }

        // The handler reschedules itself, so one message starts an endless cycle until the
        // interval is set to zero or less.
        sendMessageDelayed(Message(), scrollInterval)
    }
}
