/*
 * Converts large-list entries into PageRows. Each row pairs the entry's pageEntry with a payload
 * chosen by its type tag and carries a numeric row id. The id is the sum of the hash codes of the
 * row's item or stage ids plus the row index, so it stays the same while the content and position
 * stay the same.
 */
package axis.android.sdk.client.ui.page.sports

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3RowEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3TitleEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.StageEntry

object LargeListEntryHelper {
    fun List<LargeListEntry>.toPageRows() = mapIndexed { rowIndex, entry ->
        entry.toPageRow(rowIndex)
    }

    /**
     * The type tag decides the cast. An entry whose class does not match its tag throws
     * ClassCastException, and any unlisted type throws IllegalStateException.
     */
    fun LargeListEntry.toPageRow(rowIndex: Int) =
        when (type) {
            LargeListEntryType.ST3_TITLE -> PageRow(
                pageEntry,
                Payload.St3Title(this as ST3TitleEntry)
            )
            LargeListEntryType.ST3_ITEM -> (this as ST3RowEntry).let {
                PageRow(
                    pageEntry,
                    Payload.St3Row(generateRowId(rowIndex, it.items), it)
                )
            }
            // Load-more rows use the pageEntry hash as their id, so the id does not depend on
            // rowIndex.
            LargeListEntryType.ST3_LOAD_MORE ->
                PageRow(
                    pageEntry,
                    Payload.St3LoadMore(pageEntry.hashCode().toLong(), this as LargeListLoadMore)
                )
            LargeListEntryType.ST3_STAGE_SELECTOR -> (this as ST3StageSelectorEntry).let {
                PageRow(
                    pageEntry,
                    Payload.St3StageSelector(generateRowIdForStages(rowIndex, it.stages), it)
                )
            }
            else -> error("Unsupported LargeListEntryType $type")
        }

    fun ST3StageSelectorEntry.toSt3StageSelectorPayload(rowIndex: Int) =
        Payload.St3StageSelector(generateRowIdForStages(rowIndex, stages), this)

    /**
     * Null items or ids add 0, and the Int sum wraps on overflow before it is widened. Example:
     * ids hashing to 10 and 20 at row 3 give 33.
     */
    private fun generateRowId(rowIndex: Int, rowElementList: List<LargeListItemSummary?>): Long {
        var rowId = 0
        rowElementList.forEach { rowId += it?.itemSummary?.id?.hashCode() ?: 0 }
        return (rowId + rowIndex).toLong()
    }

    private fun generateRowIdForStages(rowIndex: Int, rowElementList: List<StageEntry>): Long {
        var rowId = 0
        rowElementList.forEach { rowId += it.id?.hashCode() ?: 0 }
        return (rowId + rowIndex).toLong()
    }
}
