/*
 * Shows an ItemList as RecyclerView rows and leaves loading and filling each row to a
 * ListItemSummaryManager, which observes the fragment's lifecycle. The row count can add a header
 * row at position 0 and a trailing link row. Binding clears the holder's image, then asks the
 * manager to fill that holder for its position. Replacing the list moves the lifecycle observer
 * from the old manager to a new one.
 */
package axis.android.sdk.client.templates.pageentry.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary

open class ListRowItemAdapter @JvmOverloads constructor(
    fragment: Fragment,
    itemList: ItemList,
    protected val listItemConfigHelper: ListItemConfigHelper,
    protected var contentActions: ContentActions,
    private val elementFactory: ((ItemSummary) -> ListItemRowElement)? = null
) : RecyclerView.Adapter<ListItemSummaryViewHolder>() {

    /**
     * The initializer writes the backing field directly, so the custom setter, which refreshes and
     * redraws, runs only on later assignments made inside this class.
     */
    var itemList: ItemList = itemList
        private set(value) {
            field = value
            listItemSummaryManager.refreshItemList(value)
            notifyDataSetChanged()
        }

    var listItemSummaryManager: ListItemSummaryManager =
        createListItemSummaryManager(itemList)

    /**
     * Kept so updateItemList can unregister the old manager and register its replacement on the
     * same lifecycle.
     */
    private val fragmentLifecycle = fragment.lifecycle

    private fun createListItemSummaryManager(itemList: ItemList): ListItemSummaryManager {
        return ListItemSummaryManager(
            itemList = itemList,
            listItemConfigHelper = listItemConfigHelper,
            contentActions = contentActions,
            elementFactory = elementFactory
        )
    }

    init {
        fragment.lifecycle.addObserver(listItemSummaryManager)
    }

    override fun getItemViewType(position: Int): Int =
        when {
            // The header check comes first, so position 0 is a header row even when it is also the
            // last position.
            position == 0 && listItemConfigHelper.isHeaderItemAvailable -> VIEW_ITEM_TYPE_LIST_STANDARD_WITH_HEADER
            isCustomLinkType(position) -> VIEW_ITEM_CUSTOM_LINK
            else -> VIEW_ITEM_TYPE_LIST_STANDARD
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemSummaryViewHolder {
        val view = LayoutInflater
            .from(viewGroup.context)
            .inflate(listItemConfigHelper.itemResourceId, viewGroup, false)

        // Every view type inflates the same layout resource; only the link type passes a link
        // string, taken from getLinkOrPath.
        return when (viewType) {
            VIEW_ITEM_CUSTOM_LINK -> ListItemSummaryViewHolder(
                itemView = view,
                listItemConfigHelper = listItemConfigHelper,
                customLink = getLinkOrPath()
            )

            else -> ListItemSummaryViewHolder(
                itemView = view,
                listItemConfigHelper = listItemConfigHelper
            )
        }
    }

    override fun onBindViewHolder(viewHolder: ListItemSummaryViewHolder, position: Int) {
        // Clears any image left from the holder's previous row before the manager binds the new
        // position.
        viewHolder.release()
        listItemSummaryManager.requestAt(position, viewHolder)
    }

    override fun getItemCount(): Int {
        // Example with 30 items, the limit on and a header: without a custom link, 30 is capped to
        // 24, plus 1 header gives 25; with a link, 31 is capped to 24, so 25 again. The cap covers
        // list and link rows but not the header.
        var size = itemList.size ?: 0

        if (StringUtils.isNotNullNorEmpty(listItemConfigHelper.customLink)) {
            size += 1
        }

        if (listItemConfigHelper.isLimitMaxItems) {
            if (size > MAX_LIST_ITEM_COUNT) {
                size = MAX_LIST_ITEM_COUNT
            }
        }

        if (listItemConfigHelper.isHeaderItemAvailable) {
            size += 1
        }

        return size
    }

    protected open fun isCustomLinkType(position: Int): Boolean {
        // With a header, 30 items and the limit on, itemCount is 25 and only position 24 is the
        // link row. The last row is a link whenever a custom link is set, or when the limit is on
        // and the list exceeds the cap.
        return if (position == itemCount - 1) {
            when {
                StringUtils.isNotNullNorEmpty(listItemConfigHelper.customLink) -> true
                listItemConfigHelper.isLimitMaxItems && itemList.size!! > MAX_LIST_ITEM_COUNT -> true
                else -> false
            }
        } else {
            false
        }
    }

    @Deprecated("Only used for ATV User rows, should be refactored and removed")
    open fun updateItemList(itemList: ItemList) {
        this.itemList = itemList
        fragmentLifecycle.removeObserver(listItemSummaryManager)
        this.listItemSummaryManager = createListItemSummaryManager(itemList)
        fragmentLifecycle.addObserver(listItemSummaryManager)
        notifyDataSetChanged()
    }

    private fun getLinkOrPath(): String {
        // Falls back to the list's own path when no custom link is set or it is empty.
        return if (listItemConfigHelper.customLink.isNullOrEmpty()) {
            itemList.path
        } else {
            listItemConfigHelper.customLink!!
        }
    }

    companion object {
        const val VIEW_ITEM_TYPE_LIST_STANDARD = 0
        const val VIEW_ITEM_TYPE_LIST_STANDARD_WITH_HEADER = 1
        const val VIEW_ITEM_CUSTOM_LINK = 2
        const val MAX_LIST_ITEM_COUNT = 24
    }
}
