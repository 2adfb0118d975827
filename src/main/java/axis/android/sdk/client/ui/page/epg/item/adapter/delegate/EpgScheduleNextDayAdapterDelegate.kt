/*
 * Adapter delegate for the schedule's bottom row. It holds the next-day and back-to-top callbacks
 * and hands them, with the context, to the holder it inflates.
 */
package axis.android.sdk.client.ui.page.epg.item.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.item.viewholder.EpgScheduleBottomSectionViewHolder
import axis.android.sdk.uicomponents.adapter.AdapterDelegate

class EpgScheduleNextDayAdapterDelegate(
    private val nextDayCtaClickListener: () -> Unit,
    private val backToTopCtaClickListener: () -> Unit,
    private val epgContext: EpgContext,
) : AdapterDelegate<Any> {

    /**
     * Matches every EpgBottomSectionItem whatever its flags, so the bottom rows from both helpers
     * use this delegate. Which buttons apply is left to the holder's bind.
     */
    override fun isForViewType(item: Any, position: Int): Boolean =
        item is EpgBottomSectionItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EpgScheduleBottomSectionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.epg_schedule_bottom_section,
                parent,
                false
            ),
            nextDayCtaClickListener,
            backToTopCtaClickListener,
            epgContext,
        )

    /**
     * The casts rely on isForViewType. Payloads are ignored and the whole item, with both flags,
     * is rebound.
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as EpgScheduleBottomSectionViewHolder).bind(item as EpgBottomSectionItem)
    }
}
