package axis.android.sdk.client.base.largelist.entrymapping.paging

import axis.android.sdk.client.base.largelist.LargeListEntry

/**
 * POJO class which hold paging result.
 */
sealed class PagingResult {
    abstract val items: List<LargeListEntry>
    /**
     * Defaults to false in every variant.
     */
    abstract val isDirty: Boolean
    abstract val hasNextPage: Boolean

    /**
     * Use for objects which has next page.
     */
    data class HasNextPage(
        override val items: List<LargeListEntry>,
        val loadMore: LargeListEntry,
        override val isDirty: Boolean = false
    ) : PagingResult() {
        /**
         * Always true; only this variant carries a loadMore entry.
         */
        override val hasNextPage: Boolean = true
    }

    /**
     * Use for last page response.
     */
    data class LastPage(
        override val items: List<LargeListEntry>,
        override val isDirty: Boolean = false
    ) : PagingResult() {
        override val hasNextPage: Boolean = false
    }

    /**
     *  use if items list is empty.
     */
    object Empty : PagingResult() {
        override val items: List<LargeListEntry> = emptyList()
        override val isDirty: Boolean = false
        /**
         * An empty fetch reports no next page, even when the cursor is below the total count.
         */
        override val hasNextPage: Boolean = false
    }
}
