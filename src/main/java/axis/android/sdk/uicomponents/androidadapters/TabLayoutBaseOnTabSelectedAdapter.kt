/*
 * Empty implementation of TabLayout's tab selection listener, so subclasses override only the
 * callbacks they need.
 */
package axis.android.sdk.uicomponents.androidadapters

import com.google.android.material.tabs.TabLayout

open class TabLayoutBaseOnTabSelectedAdapter : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
    }
}
