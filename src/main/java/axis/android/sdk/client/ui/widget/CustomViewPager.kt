package axis.android.sdk.client.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 (which can't be extended) with swiping that can be turned off and an auto-scroll
 * that moves one page on at a fixed interval. Auto-scroll stops once the user drags the pager.
 */
class CustomViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager2(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var autoScrollIntervalMillis = 0

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val itemCount = viewPager.adapter?.itemCount ?: 0
            if (itemCount > 1) {
                val next = if (viewPager.currentItem + 1 < itemCount) viewPager.currentItem + 1 else 0
                // Smooth forwards; back to the first page without running through all of them.
                viewPager.setCurrentItem(next, next > viewPager.currentItem)
            }
            autoScrollHandler.postDelayed(this, autoScrollIntervalMillis.toLong())
        }
    }

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    pauseAutoScroll()
                }
            }
        })
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter
        set(value) {
            viewPager.adapter = value
        }

    var currentItem: Int
        get() = viewPager.currentItem
        set(value) {
            viewPager.currentItem = value
        }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.unregisterOnPageChangeCallback(callback)
    }

    fun setSwipeEnabled(enabled: Boolean) {
        viewPager.isUserInputEnabled = enabled
    }

    /**
     * Restarts the auto-scroll with this interval; the first move comes one interval from now.
     */
    fun startAutoScroll(intervalMillis: Int) {
        pauseAutoScroll()
        autoScrollIntervalMillis = intervalMillis
        if (intervalMillis > 0) {
            autoScrollHandler.postDelayed(autoScrollRunnable, intervalMillis.toLong())
        }
    }

    fun pauseAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    fun stopAutoScroll() = pauseAutoScroll()

    var offscreenPageLimit: Int
        get() = viewPager.offscreenPageLimit
        set(value) {
            viewPager.offscreenPageLimit = value
        }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?) {
        viewPager.setPageTransformer(transformer)
    }

    /**
     * Moves focus to the root view of the page on screen, so accessibility services read it.
     */
    fun requestFocusCurrentPageRoot() {
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
        recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)?.itemView?.requestFocus()
    }

    override fun onDetachedFromWindow() {
        pauseAutoScroll()
        super.onDetachedFromWindow()
    }
}
