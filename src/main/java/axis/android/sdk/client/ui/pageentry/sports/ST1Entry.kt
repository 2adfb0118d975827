/*
 * Describes one ST1 large-list row: its page entry and page, a factory that builds an ST1 row
 * element from an item summary, and a large-top-margin flag that defaults to true.
 */
package axis.android.sdk.client.ui.pageentry.sports

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.templates.pageentry.sports.st1.ST1ListItemRowElement
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class ST1Entry(
    override val pageEntry: PageEntry,
    override val page: Page,
    val elementFactory: (ItemSummary) -> ST1ListItemRowElement,
    val hasBigTopMargin: Boolean = true
) : LargeListEntry {
    override val type: LargeListEntryType
        get() = LargeListEntryType.ST1
}
