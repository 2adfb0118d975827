/*
 * Base RecyclerView adapter for a hero carousel that can loop endlessly. It caps the item count,
 * inflates the page count when looping applies, and folds adapter positions back to real item
 * indexes. Subclasses bind through getItemPosition, and callers start at getDefaultPosition so
 * users can swipe either way.
 */
package axis.android.sdk.client.ui.pageentry.hero

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.content.listentry.ListItemSummaryManager

abstract class BaseHeroCarouselViewsAdapter<T : RecyclerView.ViewHolder>(
    protected val listManager: ListItemSummaryManager,
    private val isInfiniteScrollEnable: Boolean
) : RecyclerView.Adapter<T>() {

    companion object {
        private const val COEFFICIENT = 21
        private const val MAX_LIST_ITEM_COUNT = 12
        private const val MIN_PAGE_LIMIT_FOR_INFINITE_SCROLL = 3
    }

    /**
     * With the limit on, 30 items give 12; without it, all 30 are kept.
     */
    private val itemsCount = when {
        listManager.listItemConfigHelper.isLimitMaxItems && listManager.totalItemsCount > MAX_LIST_ITEM_COUNT -> MAX_LIST_ITEM_COUNT
        else -> listManager.totalItemsCount
    }

    private fun isInfiniteScroll() = isInfiniteScrollEnable && itemsCount > MIN_PAGE_LIMIT_FOR_INFINITE_SCROLL

    fun getDefaultPosition(): Int {
        return when {
            // Starts ten loops in: 12 items give position 120, which maps back to item 0.
            isInfiniteScroll() -> itemsCount * 10
            else -> 0
        }
    }

    protected fun getItemPosition(position: Int) = when {
        isInfiniteScroll() -> getCalculatedPagePosition(position)
        else -> position
    }

    override fun getItemCount(): Int {
        return when {
            isInfiniteScroll() -> calculatePageCount()
            else -> itemsCount
        }
    }

    // Falls back to Int.MAX_VALUE when the multiplied count would overflow
    private fun calculatePageCount(): Int {
        return when {
            Integer.MAX_VALUE / COEFFICIENT >= itemsCount -> itemsCount * COEFFICIENT
            else -> Integer.MAX_VALUE
        }
    }

    /**
     * Only reached when itemsCount exceeds 3, so it never divides by zero; with 12 items, position
     * 125 gives item 5.
     */
    private fun getCalculatedPagePosition(position: Int) = position % itemsCount
}
