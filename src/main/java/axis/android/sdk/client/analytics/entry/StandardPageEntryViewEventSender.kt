/*
 * Turns a visible position into an analytics event for the matching page entry. It skips positions
 * with no entry, and entries that are already tracked, untyped or laid out with zero height.
 */
package axis.android.sdk.client.analytics.entry

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.page.PageEntryUtils
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.service.model.PageEntry

open class StandardPageEntryViewEventSender(
    val recyclerView: RecyclerView,
    val pageViewModel: PageViewModel
) : PageEntryViewEventSender {

    override fun sendEntryViewedEvent(position: Int) {
        getPageEntry(position)?.let {
            if (isEligibleForEntryViewedEvent(position, it)) {
                // Marked before the event is triggered, so a later idle period finds the id
                // tracked and skips it.
                pageViewModel.trackEntryAsViewed(it)
                val imageType = PageEntryUtils.getImageTypeForBrandedRow(it)
                pageViewModel.triggerEntryViewedEvent(it, imageType)
            }
        }
    }

    protected open fun getPageEntry(position: Int) = pageViewModel.entries.getOrNull(position)

    open fun isEligibleForEntryViewedEvent(position: Int, entry: PageEntry)
            = entry.type != null && !pageViewModel.isEntryTrackedAsViewedById(entry.id)
            && getItemHeight(position) > 0

    /**
     * No view holder at that layout position yields 0, which fails the height check.
     */
    private fun getItemHeight(position: Int) = recyclerView
            .findViewHolderForLayoutPosition(position)?.itemView?.height ?: 0
}
