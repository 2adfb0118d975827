/*
 * Row that wraps one item summary, with an optional event-state provider and optional extra text,
 * and is tied to its page, page entry and row type.
 */
package axis.android.sdk.client.base.largelist

import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventStateProvider
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class LargeListItemSummary(
        val itemSummary: ItemSummary,
        val eventStateProvider: SportsEventStateProvider?,
        override val pageEntry: PageEntry,
        override val page: Page,
        override val type: LargeListEntryType,
        val additionalData: String? = null
) : LargeListEntry {

    enum class AdditionalInfoType {
        STAGE_ROUND,
        COMPETITION_STAGE,
        NONE
    }

    /**
     * Copies the page, page entry and type from an existing entry, leaving the state provider and
     * extra data null.
     */
    constructor(itemSummary: ItemSummary, entry: LargeListEntry):
            this(itemSummary, null, entry.pageEntry, entry.page, entry.type)
}
