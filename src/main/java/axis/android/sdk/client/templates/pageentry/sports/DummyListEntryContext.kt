/*
 * This is the callback contract a host implements to receive item clicks, with each item wrapped
 * with its entry, and item focus events paired with their entry.
 */
package axis.android.sdk.client.templates.pageentry.sports

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.service.model.ItemSummary

interface DummyListEntryContext {
    fun onItemClick(item: LargeListItemSummary)

    fun onItemFocus(entry: LargeListEntry, itemSummary: ItemSummary)
}
