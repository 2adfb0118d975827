/*
 * Binds the header row of a search-style page entry: it sets a fixed top padding, fills the title
 * and the custom tag line from the row's page entry, and reports title taps to the shared event
 * listener.
 */
package axis.android.sdk.app.templates.pageentry.continuous.viewholder

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.StandardRowHeaderLayoutBinding
import axis.android.sdk.client.base.viewholder.PageRowViewHolder
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.ui.pageentry.OnPageEntryUiEventListener
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.updatePadding

class EsHeaderViewHolder(
    private val binding: StandardRowHeaderLayoutBinding,
    private val eventListener: OnPageEntryUiEventListener
) : PageRowViewHolder(binding.root) {
    override fun bind(pageRow: PageRow) {
        with(binding.rowLayout) {
            // The top padding is set again on every bind, so a recycled header always gets the
            // search row padding.
            context.getDimensionPx(R.dimen.search_default_row_padding_top).let { updatePadding(top = it) }
        }
        binding.txtRowTitle.setTextWithVisibility(pageRow.pageEntry.title)
        // The tag line comes from the page entry's custom fields, looked up under the
        // CUSTOM_TAG_LINE key.
        binding.txtRowCustomTagLine.setTextWithVisibility(
            ListUtils.getCustomProperties(pageRow.pageEntry.customFields)
                .getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE)
        )
        // A new click listener is attached on each bind, so the event always carries the row that
        // was bound most recently.
        binding.txtRowTitle.setOnClickListener {
            eventListener.onPageEntryUiEvent(PageEntryUiEvent.EsHeaderTitleClickEvent(pageRow))
        }
    }
}
