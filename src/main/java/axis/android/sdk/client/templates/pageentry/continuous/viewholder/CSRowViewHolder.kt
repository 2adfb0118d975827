/*
 * Renders one row of a continuous grid as a horizontal set of item views inside a LinearLayout
 * container, and reuses those item view holders across binds. bind reads a CSRow payload and
 * compares the new elements' item ids with the previous ones before storing the new list. It
 * rebuilds the child views when the grid column count changes, and it rebinds only when the items
 * or the views changed. Finally it sends a pagination event if this row is the last one before
 * pagination. The lateinit fields are set only in bind, so the private helpers depend on bind
 * having run first.
 */
package axis.android.sdk.client.templates.pageentry.continuous.viewholder

import android.view.LayoutInflater
import android.widget.LinearLayout
import axis.android.sdk.client.base.viewholder.PageRowViewHolder
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.client.ui.pageentry.OnPageEntryUiEventListener
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

open class CSRowViewHolder(
    binding: CsRowViewHolderBinding,
    private val listener: OnPageEntryUiEventListener
) : PageRowViewHolder(binding.root) {

    private val container = binding.container
    private val layoutInflater = LayoutInflater.from(itemView.context)
    private val viewHolders = mutableListOf<ListItemSummaryViewHolder>()
    private lateinit var listConfigHelper: ListConfigHelper
    private var listRowElements: List<ListItemRowElement>? = null
    private lateinit var pageRow: PageRow
    private lateinit var payload: Payload.CSRow

    override fun bind(pageRow: PageRow) {
        this.pageRow = pageRow
        // A payload of any other type throws ClassCastException here.
        this.payload = pageRow.payload as Payload.CSRow
        // This must run before listRowElements is replaced below, because the comparison reads the
        // old list from that field.
        val itemsAreTheSame = checkIfItemsAreTheSame(payload.listRowElements)
        this.listConfigHelper = payload.listConfigHelper
        this.listRowElements = payload.listRowElements
        // This is computed before initViewHoldersIfNeeded, because after that call the sizes
        // always match and the rebuild could no longer be detected.
        val viewsRebuilt = viewHolders.size != listConfigHelper.gridItems
        initViewHoldersIfNeeded()
        if (!itemsAreTheSame || viewsRebuilt) {
            bindRowElements()
        }
        loadMoreIfLastRow()
    }

    /**
     * Returns false on the first bind, when there is no old list, so everything gets bound.
     * Example: old ids [a, b] against new [a, b] gives true, while [a, b] against [a, c] or
     * against [a] gives false. Null ids compare equal to each other.
     */
    private fun checkIfItemsAreTheSame(newListRowElements: List<ListItemRowElement>): Boolean {
        listRowElements?.let { oldListRowElements ->
            if (oldListRowElements.size != newListRowElements.size) {
                return false
            } else {
                val oldIds = oldListRowElements?.map { it?.itemSummary?.id }
                val newIds = newListRowElements?.map { it?.itemSummary?.id }
                return oldIds == newIds
            }
        }
        return false
    }

    private fun initViewHoldersIfNeeded() {
        // Holders are discarded and re-inflated only when the column count differs, and the
        // container's views are cleared alongside so the two stay in step.
        if (viewHolders.size != listConfigHelper.gridItems) {
            viewHolders.clear()
            container.removeAllViews()

            for (i in 0 until listConfigHelper.gridItems) {
                val listItemHelper = listConfigHelper.listItemConfigHelper
                // attachToRoot is false, and the view is added explicitly below once its holder
                // exists.
                val view = layoutInflater.inflate(
                    listItemHelper.itemResourceId,
                    container,
                    false
                )
                val viewHolder = ListItemSummaryViewHolder(
                    view,
                    listItemHelper
                )
                viewHolders.add(viewHolder)
                container.addView(viewHolder.itemView)
            }
        }
    }

    private fun bindRowElements() {
        // Example: with gridItems 3 and two elements, the first two holders are shown and bound
        // and the third is hidden. Elements beyond gridItems are never shown.
        for (i in 0 until listConfigHelper.gridItems) {
            val viewHolder = viewHolders[i]
            if (i < listRowElements!!.size) {
                viewHolder.itemView.show()
                viewHolder.bind(listRowElements!!.get(i))
            } else {
                viewHolder.itemView.hide()
            }
        }
    }

    private fun loadMoreIfLastRow() {
        // The event fires on every bind of such a row, even when the items are unchanged.
        if (payload.isLastRowBeforePagination) {
            listener.onPageEntryUiEvent(
                PageEntryUiEvent.CsPaginationUiEvent(pageRow)
            )
        }
    }

    /**
     * Holds the row's root and item container layouts, and the caller supplies both.
     */
    class CsRowViewHolderBinding(
        val root: LinearLayout,
        val container: LinearLayout
    )

}
