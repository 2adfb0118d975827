/*
 * Casts the page entry's item to ItemDetail at construction and keeps it, along with its custom
 * metadata, for subclasses. When the item is only a summary, the cast failure is logged and both
 * fields stay null.
 */
package axis.android.sdk.client.templates.pageentry.base.viewmodel

import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.ItemCustomMetadata
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

abstract class BaseItemEntryViewModel(page: Page, pageEntry: PageEntry) : BasePageEntryViewModel(page, pageEntry) {

    /**
     * Null when the entry's item was not an ItemDetail, so subclasses that dereference it need
     * that cast to have succeeded.
     */
    protected var itemDetail: ItemDetail? = null
    var customMetadataList: List<ItemCustomMetadata>? = null

    init {
        try {
            itemDetail = pageEntry.item as ItemDetail
            customMetadataList = itemDetail!!.customMetadata
        } catch (exception: ClassCastException) {
            AxisLogger.instance().e(TAG, "Page Entry contains an ItemSummery instead of ItemDetail", exception)
        }

    }

    companion object {

        private val TAG = BaseItemEntryViewModel::class.java.simpleName
    }
}
