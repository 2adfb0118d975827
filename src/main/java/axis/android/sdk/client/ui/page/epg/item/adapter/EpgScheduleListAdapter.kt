/*
 * RecyclerView adapter for the schedule rows, built on DelegationAdapter with four delegates:
 * regular schedule items, the bottom section row, section headers and gap items. The constructor's
 * callbacks and helpers are only handed on to the delegates, which pass them into the view holders
 * they create. The two LinearUiModel delegates split models by whether the status is GAP, so each
 * model matches exactly one of them.
 */
package axis.android.sdk.client.ui.page.epg.item.adapter

import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.LinearUiModelFocusState
import axis.android.sdk.client.ui.page.epg.item.adapter.delegate.EpgScheduleAdapterDelegate
import axis.android.sdk.client.ui.page.epg.item.adapter.delegate.EpgScheduleGapAdapterDelegate
import axis.android.sdk.client.ui.page.epg.item.adapter.delegate.EpgScheduleNextDayAdapterDelegate
import axis.android.sdk.client.ui.page.epg.item.adapter.delegate.EpgScheduleSectionAdapterDelegate
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.uicomponents.adapter.AdapterDelegate
import axis.android.sdk.uicomponents.adapter.DelegationAdapter

class EpgScheduleListAdapter(
    currentTimeProvider: CurrentTimeProvider,
    scheduleClickListener: (LinearUiModel) -> Unit,
    nextDayCtaClickListener: () -> Unit,
    backToTopCtaClickListener: () -> Unit,
    epgScheduleFocusListener: (LinearUiModelFocusState) -> Unit,
    epgContext: EpgContext,
    itemDataHelper: ItemDataHelper,
) : DelegationAdapter<Any, AdapterDelegate<Any>>() {

    init {
        addDelegate(
            EpgScheduleAdapterDelegate(
                currentTimeProvider,
                scheduleClickListener,
                epgScheduleFocusListener,
                epgContext,
                itemDataHelper,
            )
        )
        addDelegate(
            EpgScheduleNextDayAdapterDelegate(
                nextDayCtaClickListener,
                backToTopCtaClickListener,
                epgContext,
            )
        )
        // The section delegate is built with no arguments, so header rows receive none of the
        // click, focus or context objects.
        addDelegate(
            EpgScheduleSectionAdapterDelegate()
        )
        addDelegate(
            EpgScheduleGapAdapterDelegate(
                scheduleClickListener,
                epgContext,
            )
        )
    }

    /**
     * Returns the row index of the first LinearUiModel whose status is not ENDED, or -1 when there
     * is none. Header and bottom rows are counted in the index, and GAP models qualify. For
     * example, rows m0 ENDED, Ongoing header, m1 ONGOING give 2.
     */
    fun findFocusPosition(): Int {
        items.forEachIndexed { index, item ->
            if (item is LinearUiModel && item.scheduleStatus != ScheduleStatus.ENDED) {
                return index
            }
        }
        return -1
    }
}
