/*
 * Renders Ch2ScheduleItem rows: it claims items of that type, inflates the configured item layout
 * into a Ch2ItemSummaryViewHolder and binds the wrapped LinearUiModel. It also tells the diffing
 * base how to match rows across list updates. Rows are matched by programId, and they count as
 * changed when the schedule status or the firstItem flag differs.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.Ch2ItemSummaryViewHolder
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilAdapterDelegate

class Ch2ItemSummaryAdapterDelegate(
    private val listItemConfigHelper: ListItemConfigHelper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val linearContext: LinearContext
) :
    AsyncDiffUtilAdapterDelegate() {

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is Ch2ScheduleItem
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(listItemConfigHelper.itemResourceId, parent, false)
        return Ch2ItemSummaryViewHolder(
            view,
            listItemConfigHelper,
            currentTimeProvider,
            linearContext
        )
    }

    /**
     * Position and payloads are ignored, so every bind is a full bind. The casts throw if a holder
     * or an item of another type reaches this delegate.
     */
    override fun onBindViewHolder(
        item: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>?
    ) = (holder as Ch2ItemSummaryViewHolder).bind((item as Ch2ScheduleItem).linearUiModel)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        (oldItem as Ch2ScheduleItem).linearUiModel.also { oldUiModel ->
            (newItem as Ch2ScheduleItem).linearUiModel.also { newUiModel ->
                return oldUiModel.programId == newUiModel.programId
            }
        }
    }

    /**
     * Example: if the programId is the same but scheduleStatus has changed, the two are the same
     * item with different contents, so the diff keeps the row and only rebinds it.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        (oldItem as Ch2ScheduleItem).linearUiModel.also { oldUiModel ->
            (newItem as Ch2ScheduleItem).linearUiModel.also { newUiModel ->
                return oldUiModel.programId == newUiModel.programId &&
                        oldUiModel.scheduleStatus == newUiModel.scheduleStatus &&
                        oldUiModel.firstItem == newUiModel.firstItem
            }
        }
    }
}
