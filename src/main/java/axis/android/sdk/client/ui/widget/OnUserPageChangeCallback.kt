package axis.android.sdk.client.ui.widget

import androidx.viewpager2.widget.ViewPager2

/**
 * A page change callback that only reports pages the user selected by dragging, not those set by
 * code or by auto-scroll.
 */
abstract class OnUserPageChangeCallback : ViewPager2.OnPageChangeCallback() {

    private var isUserScroll = false

    abstract fun onPageSelectedByUser(position: Int)

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> isUserScroll = true
            ViewPager2.SCROLL_STATE_IDLE -> isUserScroll = false
        }
    }

    override fun onPageSelected(position: Int) {
        if (isUserScroll) {
            onPageSelectedByUser(position)
        }
    }
}
