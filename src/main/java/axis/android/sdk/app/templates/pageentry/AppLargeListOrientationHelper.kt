/*
 * Rebuilds large-list entries after an orientation change. Entries are grouped by type and page
 * entry id, keeping the order in which groups first appear. Only groups of ST3 items are
 * recomputed; every other group is returned unchanged, and then all groups are flattened back into
 * one list.
 */
package axis.android.sdk.app.templates.pageentry

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListOrientationHelper
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3RowEntry

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLargeListOrientationHelper @Inject constructor() : LargeListOrientationHelper {
    override fun recalculateOnOrientationChange(entries: List<LargeListEntry>,
                                                uiContext: UiContext): List<LargeListEntry> {
        return entries.groupBy { it.type to it.pageEntry.id }
            .values
            .map { groupedEntries ->
                when (groupedEntries.first().type) {
                    LargeListEntryType.ST3_ITEM -> {
                        recalculateST3(groupedEntries.filterIsInstance<ST3RowEntry>(), uiContext)
                    }
                    else -> groupedEntries
                }
            }.flatten()
    }

    /**
     * Counts all items across the group's rows, so rows of 4, 4 and 2 give 10. It then points the
     * first row's pagination helper at the new UiContext and returns the entries that helper
     * builds from that many cached items. The group must hold at least one ST3RowEntry, or first()
     * throws.
     */
    private fun recalculateST3(entries: List<ST3RowEntry>, uiContext: UiContext): List<LargeListEntry> {
        val maxItems = entries.map { it.items.size }.sum()

        entries.first().paginationHelper.uiContext = uiContext

        return entries.first().paginationHelper.getCachedItems(maxItems).items
    }
}
