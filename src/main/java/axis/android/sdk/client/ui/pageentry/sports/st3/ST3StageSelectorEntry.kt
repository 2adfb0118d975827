/*
 * Describes a stage selector in a large list: the stages on offer, the selected stage as an Int, a
 * paging helper, and the page and page entry it belongs to.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelper
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class ST3StageSelectorEntry(val stages: List<StageEntry>,
                                 val pagingHelper: ST3PagingHelper,
                                 val selectedStage: Int,
                                 override val pageEntry: PageEntry,
                                 override val page: Page)
    : LargeListEntry {
    /**
     * Always ST3_STAGE_SELECTOR, so list code can tell this entry apart from title and item rows.
     */
    override val type: LargeListEntryType
        get() = LargeListEntryType.ST3_STAGE_SELECTOR
}
