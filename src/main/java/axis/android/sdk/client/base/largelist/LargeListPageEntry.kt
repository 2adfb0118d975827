/*
 * Plain data-class entry that pairs a PageEntry with its Page and LargeListEntryType and holds no
 * other state.
 */
package axis.android.sdk.client.base.largelist

import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class LargeListPageEntry(
        override val pageEntry: PageEntry,
        override val page: Page,
        override val type: LargeListEntryType
) : LargeListEntry
