/*
 * Shows either a load-more button or a loading indicator at the end of a large list. Both bind
 * overloads end up in the LargeListLoadMore path: the PageRow one unwraps a St3LoadMore payload,
 * and any other entry or payload is ignored. A click reports this holder's adapter position and
 * the entry to the shared context.
 */
package axis.android.sdk.app.templates.pageentry.sports

import axis.android.sdk.app.databinding.SportsLoadMoreViewHolderBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show

class LoadMoreViewHolder(
        private val binding: SportsLoadMoreViewHolderBinding,
        private val listItemContext: LargeListEntryContext
) : BaseLargeListEntryViewHolder(binding.root) {

    override fun bind(entry: LargeListEntry) {
        if (entry is LargeListLoadMore) {
            // bindingAdapterPosition is read when clicked, not when bound, so it reflects any
            // moves since.
            binding.btnLoadMore.setOnClickListener { listItemContext.onLoadMoreClick(bindingAdapterPosition, entry) }
            updateLoadingState(entry.isLoading)
        }
    }

    override fun bind(pageRow: PageRow) {
        if (pageRow.payload is Payload.St3LoadMore) {
            bind(pageRow.payload.st3LoadMore)
        }
    }

    private fun updateLoadingState(showLoading: Boolean) {
        // Button and indicator are driven by the same flag; the button is shown only while not
        // loading.
        binding.btnLoadMore.show(!showLoading)
        binding.loadingIndicator.invisible(showLoading)
    }
}
