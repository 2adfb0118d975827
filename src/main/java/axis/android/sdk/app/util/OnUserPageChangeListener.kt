/*
 * Reports only the page selections that happen during a user swipe. userSwipe is set when the
 * scroll state goes from dragging to settling and cleared when it goes from settling to idle. Only
 * selections reported while it is set reach onPageSelectedByUser.
 */
package axis.android.sdk.app.util

import androidx.viewpager.widget.ViewPager

abstract class OnUserPageChangeListener : ViewPager.OnPageChangeListener {

    private var userSwipe = false
    private var previousScrollState = ViewPager.SCROLL_STATE_IDLE

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if (userSwipe) {
            onPageSelectedByUser(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (previousScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
            userSwipe = true
        } else if (previousScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
            userSwipe = false
        }
        previousScrollState = state
    }

    abstract fun onPageSelectedByUser(position: Int)
}
