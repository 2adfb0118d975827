/*
 * Wraps a tag list with its page entry and page as a large-list entry whose type is always SHC1.
 */
package axis.android.sdk.client.ui.pageentry.sports

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class SHC1Entry(
    val tags: List<String>,
    override val pageEntry: PageEntry,
    override val page: Page
) : LargeListEntry {

    override val type: LargeListEntryType = LargeListEntryType.SHC1
}
