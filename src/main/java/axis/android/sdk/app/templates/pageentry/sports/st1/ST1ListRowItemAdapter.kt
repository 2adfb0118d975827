/*
 * Row adapter for ST1 lists. It keeps the base ListRowItemAdapter behaviour but inflates
 * St1ListItemBinding rows and creates an ST1ItemViewHolder for every view type.
 */
package axis.android.sdk.app.templates.pageentry.sports.st1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import axis.android.sdk.app.databinding.St1ListItemBinding
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.templates.pageentry.base.adapter.ListRowItemAdapter
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary

class ST1ListRowItemAdapter(
    fragment: Fragment,
    itemList: ItemList,
    listItemConfigHelper: ListItemConfigHelper,
    contentActions: ContentActions,
    elementFactory: ( (ItemSummary) -> ListItemRowElement)
) : ListRowItemAdapter(fragment, itemList, listItemConfigHelper, contentActions, elementFactory) {

    /**
     * The fragment's lifecycle is captured once and passed to each holder, so every row's event
     * updater is scoped to the fragment.
     */
    private val lifecycle: Lifecycle = fragment.lifecycle

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemSummaryViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Inflated without attaching; the returned holder's view is added to the parent by the
        // list, not here.
        val binding = St1ListItemBinding.inflate(layoutInflater, viewGroup, false)
        return ST1ItemViewHolder(binding, listItemConfigHelper, lifecycle)

    }
}
