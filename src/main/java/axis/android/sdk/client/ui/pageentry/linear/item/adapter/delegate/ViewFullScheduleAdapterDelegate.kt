/*
 * Connects the view-full-schedule tile to a diffing recycler adapter. Items of type
 * ViewFullScheduleItem are claimed here, inflated from one layout into a holder that shares the
 * list item config helper, and bound by casting both holder and item.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.ViewFullScheduleItemSummaryViewHolder
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilAdapterDelegate

/**
 * The "view full schedule" tile at the end of a linear row.
 */
class ViewFullScheduleAdapterDelegate(
    private val listItemConfigHelper: ListItemConfigHelper
) : AsyncDiffUtilAdapterDelegate() {

    /**
     * Only the item's type is checked, so the position plays no part.
     */
    override fun isForViewType(item: Any, position: Int) = item is ViewFullScheduleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is inflated without attaching it, because the RecyclerView adds the holder's
        // view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.linear_list_item_full_schedule, parent, false)
        return ViewFullScheduleItemSummaryViewHolder(view, listItemConfigHelper)
    }

    /**
     * Payloads are ignored, so a partial update does a full bind, and a holder or item of another
     * type would throw a ClassCastException.
     */
    override fun onBindViewHolder(
        item: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>?
    ) = (holder as ViewFullScheduleItemSummaryViewHolder).bind(item as ViewFullScheduleItem)

    /**
     * A row holds at most one such tile, so any two are the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    /**
     * This uses ViewFullScheduleItem's equals. Since areItemsTheSame is always true, a changed
     * item is rebound in place rather than removed and inserted.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
