/*
 * Feeds a tab pager with one page per menu item, choosing the fragment class from the item's type.
 * setItems swaps the list and refreshes the pager, and every page is rebuilt on refresh.
 * setPrimaryItem tracks the selected position in currentTabIndex and tells the old Displayable to
 * hide and the new one to show, while reset clears that index.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.MenuItem
import com.renrovo.divamobilelib.services.MenuItemType
import com.renrovo.divamobilelib.services.MenuService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.FragmentStatePagerAdapter2
import com.renrovo.divamobilelib.utils.Misc

internal class TabPagerAdapter(private var modulesProvider: DivaModulesProvider, fm: FragmentManager) : FragmentStatePagerAdapter2(fm) {

    private var mCurrentPrimaryItem: Displayable? = null

    private var items = emptyList<MenuItem>()
    private val menuService: MenuService

    /**
     * Position of the page last made primary; -1 means none, so any position counts as a change.
     */
    private var currentTabIndex = -1

    init {
        this.menuService = this.modulesProvider.menuService
    }

    /**
     * The item is read from menuService.items, not from the list given to setItems, so position
     * must be valid in the service's list.
     */
    override fun getItem(position: Int): Fragment {
        val activity = this.modulesProvider.activityService.activity
        val config = this.modulesProvider.configuration.setting

        val item = menuService.items[position]
        Logger.debug("Loading fragment $position of type ${item.type.toString()}")

        val videoListColor = activity?.let {
            Misc.getVideoListColor(it, item.videoList, config, modulesProvider.stringResolverService)
        } ?: 0

        val fragment: Fragment
        // Highlights pass no video list, and both overlay types share WebViewFragment, which acts
        // on the item type once it is shown.
        when (item.type) {
            MenuItemType.VIDEO_LIST -> fragment = DivaVideoListFragment.newInstance(
                    VideoListFragmentType.VIDEOLIST, this.modulesProvider, item.videoList, videoListColor, position)
            MenuItemType.HIGHLIGHTS -> fragment = DivaVideoListFragment.newInstance(
                    VideoListFragmentType.HIGHLIGHTS, this.modulesProvider, null, videoListColor, position)
            MenuItemType.MULTISTREAM -> fragment = DivaVideoListFragment.newInstance(
                    VideoListFragmentType.MULTISTREAM, this.modulesProvider, item.videoList, videoListColor, position)
            MenuItemType.CUSTOM_OVERLAY -> fragment = WebViewFragment.newInstance(modulesProvider, position)
            MenuItemType.COMMENTARY_OVERLAY -> fragment = CommentaryFragment.newInstance(modulesProvider)
            MenuItemType.EOP -> fragment = DivaVideoListFragment.newInstance(VideoListFragmentType.EOP, this.modulesProvider, item.videoList, videoListColor, position)
            MenuItemType.DATA_OVERLAY -> fragment = WebViewFragment.newInstance(modulesProvider, position)
            MenuItemType.ECOMMERCE -> fragment = ECommerceWebViewFragment.newInstance(modulesProvider, position)
            // Plugged items must carry a plugin, or the !! throws.
            MenuItemType.PLUGGED -> fragment = MenuPluginFragment.newInstance(
                    modulesProvider,
                    item.plugin!!,
                    position)
        }
        return fragment
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * No page is kept in place across notifyDataSetChanged, so every visible fragment is
     * recreated.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun reset() {
        this.currentTabIndex = -1
    }

    fun dispose() {
    }

    fun setItems(items: ArrayList<MenuItem>) {
        // The refresh is skipped only when the list is equal and no item asks to be forced.
        if (this.items == items && !items.any { it.needToForce }) {
            return
        }
        this.items = items
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        val item = obj as? Displayable ?: return
        // Repeat calls for the same position do nothing, so display is toggled only when the
        // selection changes.
        if (this.currentTabIndex == position) return
        item.view
        this.currentTabIndex = position
        mCurrentPrimaryItem?.display(false)
        mCurrentPrimaryItem = item
        item.display(true)
    }

    /**
     * Returning null means no pager state is saved for restoring.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    fun test(value: Int) {

    }
}
