/*
 * Adapter for a row of items that differs from ListRowItemAdapter only in the view holder it
 * creates. Every item gets a Tx1ListItemSummaryViewHolder.
 */
package axis.android.sdk.app.templates.pageentry.standard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import axis.android.sdk.app.templates.pageentry.standard.viewholder.Tx1ListItemSummaryViewHolder
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.templates.pageentry.base.adapter.ListRowItemAdapter
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.service.model.ItemList

class Tx1ListItemAdapter(fragment: Fragment, itemList: ItemList,
                         listItemConfigHelper: ListItemConfigHelper,
                         contentActions: ContentActions)
    : ListRowItemAdapter(fragment, itemList, listItemConfigHelper, contentActions) {

    /**
     * viewType is ignored, so every position gets the same layout and holder type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemSummaryViewHolder {
        // initial view inflating
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(listItemConfigHelper.itemResourceId, viewGroup, false)

        return Tx1ListItemSummaryViewHolder(view, listItemConfigHelper)
    }

}
