/*
 * Adapter delegate that creates and binds the row for a non-gap schedule model. It hands each
 * holder its time source, click and focus callbacks, context and item helper.
 */
package axis.android.sdk.client.ui.page.epg.item.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.LinearUiModelFocusState
import axis.android.sdk.client.ui.page.epg.item.viewholder.EpgScheduleItemViewHolder
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.uicomponents.adapter.AdapterDelegate

class EpgScheduleAdapterDelegate(
    private val currentTimeProvider: CurrentTimeProvider,
    private val scheduleClickListener: (LinearUiModel) -> Unit,
    private val epgScheduleFocusListener: (LinearUiModelFocusState) -> Unit,
    private val epgContext: EpgContext,
    private val itemDataHelper: ItemDataHelper,
) : AdapterDelegate<Any> {

    /**
     * Claims every LinearUiModel except GAP ones, which is the exact complement of the gap
     * delegate's check. Header and bottom rows fall through to other delegates.
     */
    override fun isForViewType(item: Any, position: Int): Boolean =
        item is LinearUiModel && item.scheduleStatus !is ScheduleStatus.GAP

    /**
     * Inflates epg_schedule_item with attachToRoot false, because RecyclerView attaches the view
     * itself. Every holder created here shares the same constructor arguments.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EpgScheduleItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.epg_schedule_item,
                parent,
                false
            ),
            currentTimeProvider,
            scheduleClickListener,
            epgScheduleFocusListener,
            epgContext,
            itemDataHelper
        )

    /**
     * The casts hold only because isForViewType matched this item. Payloads are ignored, so every
     * bind is a full bind.
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as EpgScheduleItemViewHolder).bind(item as LinearUiModel)
    }
}
