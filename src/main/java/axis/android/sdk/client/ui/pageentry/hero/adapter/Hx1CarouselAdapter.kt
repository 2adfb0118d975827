/*
 * ViewPager2 adapter that backs each hero carousel page with a new fragment from the factory,
 * sizing and looping pages by the same rules as the RecyclerView hero adapter. When looping
 * applies, the page count is itemsCount times 21 and positions wrap by modulo. Each fragment is
 * returned at once, while its init and item request run later, once its lifecycle reaches STARTED.
 */
package axis.android.sdk.client.ui.pageentry.hero.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.ui.pageentry.hero.HeroCarouselViewFactory
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class Hx1CarouselAdapter(
    fragmentActivity: FragmentActivity,
    private val isInfiniteScrollEnable: Boolean,
    private val page: Page,
    private val pageEntry: PageEntry,
    private val listManager: ListItemSummaryManager,
    private val carouselViewFactory: HeroCarouselViewFactory
) : FragmentStateAdapter(fragmentActivity) {

    companion object {
        private const val COEFFICIENT = 21
        private const val MAX_LIST_ITEM_COUNT = 12
        private const val MIN_PAGE_LIMIT_FOR_INFINITE_SCROLL = 3
    }

    private val itemsCount = when {
        listManager.listItemConfigHelper.isLimitMaxItems && listManager.totalItemsCount > MAX_LIST_ITEM_COUNT -> MAX_LIST_ITEM_COUNT
        else -> listManager.totalItemsCount
    }

    private fun isInfiniteScroll() = isInfiniteScrollEnable && itemsCount > MIN_PAGE_LIMIT_FOR_INFINITE_SCROLL

    fun getDefaultPosition(): Int {
        return when {
            isInfiniteScroll() -> itemsCount * 10
            else -> 0
        }
    }

    /**
     * With looping, 12 items give 252 pages; 3 or fewer items never loop.
     */
    override fun getItemCount(): Int {
        return when {
            isInfiniteScroll() -> calculatePageCount()
            else -> itemsCount
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = carouselViewFactory.getHxFragment()
        // Waiting until STARTED means the fragment is attached before init and requestAt touch it.
        fragment.lifecycleScope.launchWhenStarted {
            // init always gets the wrapped index; without looping the position is already below
            // itemsCount, so the index is unchanged.
            fragment.init(listManager.listItemConfigHelper, page, pageEntry, getCalculatedPagePosition(position))
            listManager.requestAt(getItemPosition(position), fragment)
        }
        return fragment
    }

    private fun getItemPosition(position: Int) = when {
        isInfiniteScroll() -> getCalculatedPagePosition(position)
        else -> position
    }

    // Falls back to Int.MAX_VALUE when the multiplied count would overflow
    private fun calculatePageCount(): Int {
        return when {
            // Dividing first keeps the check itself from overflowing, so counts up to 102261126
            // are multiplied.
            Integer.MAX_VALUE / COEFFICIENT >= itemsCount -> itemsCount * COEFFICIENT
            else -> Integer.MAX_VALUE
        }
    }

    private fun getCalculatedPagePosition(position: Int) = position % itemsCount
}
