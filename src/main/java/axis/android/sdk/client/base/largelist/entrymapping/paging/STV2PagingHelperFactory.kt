/*
 * Creates STV2PagingHelper instances whose page size comes from the entry's MAX_INITIAL_ITEMS
 * custom property.
 */
package axis.android.sdk.client.base.largelist.entrymapping.paging

import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class STV2PagingHelperFactory @Inject constructor(private val listActions: ListActions, private val eventMapper: SportsEventMapper) {
    /**
     * A value of zero or below falls back to DEFAULT_PAGE_SIZE: a property of 12 gives pages of
     * 12, while 0 or -3 gives pages of 4.
     */
    fun create(entry: PageEntry, page: Page): STV2PagingHelper {
        val customProperties = ListUtils.getCustomProperties(entry.customFields)
        var pageSize = customProperties.getIntegerPropertyValue(PropertyKey.MAX_INITIAL_ITEMS)
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE
        }
        return STV2PagingHelper(listActions, entry, page, pageSize, eventMapper)
    }

    companion object {

        private const val DEFAULT_PAGE_SIZE = 4
    }
}
