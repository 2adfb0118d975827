/*
 * A NewPageEntryViewModel whose reinit, init and UI event handler all do nothing, and which shows
 * its page entry as exactly one row.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel

import android.content.Context
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class LegacyPageEntryViewModel(page: Page, pageEntry: PageEntry) : NewPageEntryViewModel(page, pageEntry) {

    override fun reinit(context: Context) {}

    /**
     * Builds a new single-row list on every read, so each access returns a fresh PageRow object.
     */
    override val pageRows: List<PageRow> get() {
        val pageRow = PageRow(pageEntry)
        return listOf(pageRow)
    }

    override fun init() {}

    override fun onPageEntryUiEvent(pageEntryUiEvent: PageEntryUiEvent) {}
}
