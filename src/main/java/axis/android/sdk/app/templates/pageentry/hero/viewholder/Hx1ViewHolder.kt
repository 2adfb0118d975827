/*
 * Drives a hero carousel row made of a view pager and a tab strip that acts only as a page
 * indicator. registerViewItems finds both views, sizes the pager, starts auto-scroll and registers
 * the page callback. bindPageEntry builds an infinite-scroll adapter once, picks its starting
 * position and creates one tab per item. Each page selection maps the pager position back to an
 * item index, selects the matching tab, announces the page to TalkBack and moves focus to the page
 * after a delay. unbind detaches the callback.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import axis.android.sdk.app.R
import axis.android.sdk.app.templates.pageentry.base.viewholder.BaseViewPagerVh
import axis.android.sdk.app.templates.pageentry.hero.view.AppHeroCarouselViewFactory
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.ui.pageentry.hero.adapter.Hx1CarouselAdapter
import axis.android.sdk.client.ui.widget.CustomViewPager
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.show
import com.google.android.material.tabs.TabLayout
import axis.android.sdk.common.objects.functional.Action1

class Hx1ViewHolder<V : ListEntryViewModel>(
    view: View,
    fragment: Fragment,
    listEntryViewModel: V,
    rowResourceId: Int
) :
    BaseViewPagerVh<V>(view, fragment, rowResourceId, listEntryViewModel) {

    companion object {
        /**
         * Delay in milliseconds between a page selection and moving accessibility focus to that
         * page.
         */
        const val HX_CONTENT_FOCUS_DELAY = 1000L
    }

    private var hx1CarouselAdapter: Hx1CarouselAdapter? = null
    private lateinit var tabLayout: TabLayout

    override fun registerViewItems() {
        super.registerViewItems()
        setupLayout()
        setViewPagerListener()
    }

    override fun bindPageEntry() {
        // The adapter doubles as a bound flag, so a repeated bind keeps the existing adapter and
        // its list manager.
        if (hx1CarouselAdapter != null) return

        viewPager?.let {
            val listManager = entryVm.createListManager(pageFragment.lifecycle)
            listManager.listItemConfigHelper.isLimitMaxItems = true
            hx1CarouselAdapter = Hx1CarouselAdapter(
                fragmentActivity = pageFragment.requireActivity(),
                isInfiniteScrollEnable = true,
                page = entryVm.page,
                pageEntry = entryVm.pageEntry,
                listManager = listManager,
                carouselViewFactory = AppHeroCarouselViewFactory()
            )
            it.adapter = hx1CarouselAdapter
            hx1CarouselAdapter?.let { adapter ->
                it.currentItem = adapter.getDefaultPosition()
                // Tabs are shown only when the list manager counts more than one item. The tabs
                // themselves are created from entryVm.getItems().
                setupPagerIndicator(listManager.totalItemsCount)
            }
            // Start requests go through startAutoScroll, which re-checks the duration and item
            // count. Stop requests go straight to the pager.
            listManager.listItemConfigHelper.autoScrollStateAction = Action1 { start ->
                if (start) startAutoScroll() else it.stopAutoScroll()
            }
        }
    }

    override fun unbind() {
        // Only the page callback is detached, and the adapter is kept. A later bindPageEntry
        // therefore still returns early.
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private fun setupPagerIndicator(itemsCount: Int) {
        // Clearing first keeps repeated calls from stacking duplicate tabs.
        tabLayout.removeAllTabs()
        if (itemsCount > 1) {
            tabLayout.show()
            entryVm.getItems()?.forEach { _ ->
                val tab = tabLayout.newTab()
                // Tabs can't be tapped or focused, so only the pager changes the selected tab.
                tab.view.isClickable = false
                AccessibilityUtils.disableFocusAndAccessibility(tab.view)
                tabLayout.addTab(tab)
            }
        }
    }

    /**
     * Lazy, so the same callback instance is registered and later unregistered.
     */
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val items = entryVm.getItems() ?: return
                val totalItems = items.size
                // Example: with 5 items, position 12 gives 12 % 5 = 2. This selects the third tab
                // and announces "Page 3 of 5".
                val currentItem = position % totalItems
                tabLayout.getTabAt(currentItem)?.select()
                // currentItem is 0-based, so add 1 for human-readable page number
                announcePageNumber(currentPage = currentItem + 1, totalPages = totalItems)
                // Each selection posts its own delayed focus request on the pager.
                viewPager?.postDelayed({
                    viewPager?.requestFocusCurrentPageRoot()
                }, HX_CONTENT_FOCUS_DELAY)
            }
        }
    }

    /**
     * Announces the current page number to TalkBack users.
     */
    private fun announcePageNumber(currentPage: Int, totalPages: Int) {
        val announcement = "Page $currentPage of $totalPages"
        viewPager?.announceForAccessibility(announcement)
    }

    private fun setupLayout() {
        // The pager must be assigned before setupViewPager and startAutoScroll, which both read
        // it.
        viewPager = itemView.findViewById(R.id.hero_view_pager)
        tabLayout = itemView.findViewById(R.id.hero_tab_layout)
        // Disable TabLayout from participating in TalkBack navigation
        AccessibilityUtils.disableFocusAndAccessibility(tabLayout)
        setupViewPager(viewPager)
        // This runs before bindPageEntry, so it starts scrolling only if the view model already
        // has more than one item.
        startAutoScroll()
    }

    private fun setupViewPager(it: CustomViewPager?) {
        it?.let {
            // Replaces the layout params with ConstraintLayout ones, so this relies on the pager's
            // parent being a ConstraintLayout.
            val height = UiUtils.getPixelDimensionRes(it.context, R.dimen.hx1_pager_height)
            it.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                height
            )
        }
    }

    private fun startAutoScroll() {
        val hxImageDurationMillis = entryVm.hxImageDurationMillis
        val totalPages = entryVm.getItems()?.size ?: 0
        // A duration of zero or less disables rotation, and so does a single item or a null item
        // list.
        if (hxImageDurationMillis > 0 && totalPages > 1) {
            viewPager?.startAutoScroll(hxImageDurationMillis)
        }
    }

    private fun setViewPagerListener() {
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
    }
}
