/*
 * Shows the no-results row of a continuous-scroll list and, on each bind, points its clear-filter
 * button at the listener with a CsClearFiltersUiEvent for the bound row.
 */
package axis.android.sdk.app.templates.pageentry.continuous.viewholder

import axis.android.sdk.app.databinding.CsNoResultsViewHolderBinding
import axis.android.sdk.client.base.viewholder.PageRowViewHolder
import axis.android.sdk.client.ui.pageentry.OnPageEntryUiEventListener
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow

class CsNoResultsViewHolder(
        binding: CsNoResultsViewHolderBinding,
        private val listener: OnPageEntryUiEventListener
) : PageRowViewHolder(binding.root) {

    private val binding: CsNoResultsViewHolderBinding

    init {
        this.binding = binding
    }

    override fun bind(pageRow: PageRow) {
        // Rebinding replaces the click listener, so a recycled holder reports its latest row.
        binding.btnClearFilter.setOnClickListener { v -> listener.onPageEntryUiEvent(PageEntryUiEvent.CsClearFiltersUiEvent(pageRow)) }
    }
}
