/*
 * Bundles an event item's bookmark flag, id, tags, state provider and optional watched position
 * with its page entry and page, as an entry typed SHE1.
 */
package axis.android.sdk.client.ui.pageentry.sports

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventStateProvider
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class SHE1Entry(
        val isBookmarked: Boolean,
        val itemId: String,
        val tags: List<String>,
        val eventStateProvider: SportsEventStateProvider,
        val watchedPosition: EventWatchedPosition?,
        override val pageEntry: PageEntry,
        override val page: Page
) : LargeListEntry {
    override val type: LargeListEntryType = LargeListEntryType.SHE1
}
