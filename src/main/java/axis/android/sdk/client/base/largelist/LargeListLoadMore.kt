package axis.android.sdk.client.base.largelist

import axis.android.sdk.client.base.largelist.entrymapping.paging.BasePagingHelper
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * Adds the LoadMore button to the end of the list in order to load the remaining set of entries
 */
data class LargeListLoadMore(
        val paginationHelper: BasePagingHelper,
        override val pageEntry: PageEntry,
        override val page: Page,
        override val type: LargeListEntryType,
        val isLoading: Boolean = false
) : LargeListEntry
