/*
 * This list entry view model connects the shared item config helper to a host context. Clicks are
 * forwarded as the item summary wrapped together with its large-list entry. Focus events are
 * forwarded as the entry plus the item summary. The caller's disposable container is handed to the
 * helper.
 */
package axis.android.sdk.client.templates.pageentry.sports

import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import io.reactivex.disposables.CompositeDisposable

class DummyListEntryViewModel(
    entry: LargeListEntry,
    listConfigHelper: ListConfigHelper,
    contentActions: ContentActions,
    listContext: DummyListEntryContext,
    disposable: CompositeDisposable
) : ListEntryViewModel(entry.page, entry.pageEntry, listConfigHelper, contentActions) {

    init {
        listConfigHelper.listItemConfigHelper.apply {
            itemClickListener = Action1 { itemSummary ->
                listContext.onItemClick(LargeListItemSummary(itemSummary, entry))
            }
            triggerFocusEventListener = Action1 { itemSummary ->
                listContext.onItemFocus(entry, itemSummary)
            }
            // The container comes from the constructor, so its lifetime belongs to whoever created
            // this view model.
            compositeDisposable = disposable
        }
    }
}
