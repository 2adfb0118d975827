/*
 * Adapter delegate for gap slots in the schedule. It inflates the same epg_schedule_item layout as
 * regular items but wraps it in a gap-specific holder. That holder gets only the click callback
 * and the context, with no time source, focus listener or item helper.
 */
package axis.android.sdk.client.ui.page.epg.item.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.item.viewholder.EpgScheduleGapItemViewHolder
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.uicomponents.adapter.AdapterDelegate

class EpgScheduleGapAdapterDelegate(
    private val scheduleClickListener: (LinearUiModel) -> Unit,
    private val epgContext: EpgContext,
) : AdapterDelegate<Any> {

    /**
     * Matches only LinearUiModels whose status is GAP, so regular schedule rows never reach this
     * delegate.
     */
    override fun isForViewType(item: Any, position: Int): Boolean =
        item is LinearUiModel && item.scheduleStatus is ScheduleStatus.GAP

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EpgScheduleGapItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.epg_schedule_item,
                parent,
                false
            ),
            scheduleClickListener,
            epgContext
        )

    /**
     * The casts rely on isForViewType having matched. Payloads are ignored, so the whole model is
     * rebound.
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as EpgScheduleGapItemViewHolder).bind(item as LinearUiModel)
    }
}
