/*
 * Adapter for C1 rows that keeps ListRowItemAdapter's handling of the entry's list and only
 * changes holder creation. Each holder gets a freshly inflated C1 row layout plus this adapter's
 * entry and config helper.
 */
package axis.android.sdk.app.templates.pageentry.sports.c1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import axis.android.sdk.app.databinding.C1ListItemBinding
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.templates.pageentry.base.adapter.ListRowItemAdapter
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.client.ui.pageentry.sports.C1Entry

class C1ListRowItemAdapter(
    fragment: Fragment,
    private val entry: C1Entry,
    listItemConfigHelper: ListItemConfigHelper,
    contentActions: ContentActions
) : ListRowItemAdapter(
    fragment, entry.pageEntry.list, listItemConfigHelper, contentActions
) {
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ListItemSummaryViewHolder {
        // attachToRoot is false because the list attaches the row view itself when it uses the
        // holder.
        val binding = C1ListItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return C1ItemViewHolder(binding, entry, listItemConfigHelper)
    }
}
