/*
 * Renders Epg3ScheduleItem rows much like the Ch2 delegate, inflating the configured item layout
 * into an Epg3ItemSummaryViewHolder and binding the wrapped LinearUiModel. The diffing differs: a
 * row is identified by channelId rather than programId, so each channel keeps its row while its
 * program changes.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.Epg3ItemSummaryViewHolder
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilAdapterDelegate

class Epg3ItemSummaryAdapterDelegate(
    private val listItemConfigHelper: ListItemConfigHelper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val linearContext: LinearContext
) : AsyncDiffUtilAdapterDelegate() {

    override fun isForViewType(item: Any, position: Int) = item is Epg3ScheduleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(listItemConfigHelper.itemResourceId, parent, false)
        return Epg3ItemSummaryViewHolder(
            view,
            listItemConfigHelper,
            currentTimeProvider,
            linearContext
        )
    }

    /**
     * Position and payloads are ignored, so every bind is a full bind. A holder or an item of
     * another type makes the casts throw.
     */
    override fun onBindViewHolder(
        item: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>?
    ) = (holder as Epg3ItemSummaryViewHolder).bind((item as Epg3ScheduleItem).linearUiModel)

    /**
     * The return inside also leaves the whole function, because also is inline.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        (oldItem as Epg3ScheduleItem).linearUiModel.also { oldUiModel ->
            (newItem as Epg3ScheduleItem).linearUiModel.also { newUiModel ->
                return oldUiModel.channelId == newUiModel.channelId
            }
        }
    }

    /**
     * Example: a channel that moves from one programId to the next stays the same item but differs
     * in contents, so its row is rebound rather than replaced.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        (oldItem as Epg3ScheduleItem).linearUiModel.also { oldUiModel ->
            (newItem as Epg3ScheduleItem).linearUiModel.also { newUiModel ->
                return oldUiModel.channelId == newUiModel.channelId &&
                        oldUiModel.programId == newUiModel.programId &&
                        oldUiModel.scheduleStatus == newUiModel.scheduleStatus
            }
        }
    }
}
