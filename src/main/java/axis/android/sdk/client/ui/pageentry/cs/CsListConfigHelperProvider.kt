/*
 * A template method for list configuration. Subclasses supply the base ListConfigHelper, and
 * create then forces a vertical, unsnapped, non-retained and updatable list. It also attaches the
 * custom properties of the row and of its list, and sets the item click listener.
 */
package axis.android.sdk.client.ui.pageentry.cs

import android.content.Context
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.PageEntry

abstract class CsListConfigHelperProvider {

    fun create(context: Context, pageEntry: PageEntry, clickListener: Action1<ItemSummary>): ListConfigHelper {
        // The settings below overwrite whatever createInternal set for these fields, so subclasses
        // cannot change them.
        val listConfigHelper = createInternal(context, pageEntry)

        listConfigHelper.isHorizontal = false
        listConfigHelper.isSnapped = false
        listConfigHelper.isRetained = false
        listConfigHelper.isAdapterUpdatable = true
        listConfigHelper.listItemConfigHelper.rowProperties =
            ListUtils.getCustomProperties(pageEntry.customFields)
        listConfigHelper.listItemConfigHelper.itemListProperties =
            ListUtils.getCustomProperties(pageEntry.list.customFields)
        listConfigHelper.listItemConfigHelper.itemClickListener = clickListener

        return listConfigHelper
    }

    protected abstract fun createInternal(context: Context, pageEntry: PageEntry): ListConfigHelper
}
