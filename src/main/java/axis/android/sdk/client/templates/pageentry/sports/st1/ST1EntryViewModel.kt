/*
 * This is the ST1 list entry view model. It installs click and focus listeners and the caller's
 * disposable container on the shared item config helper. On a click, it builds a row element for
 * the clicked item through the injected factory to get that item's sports event state provider. It
 * then passes the provider, together with the page entry, the page and the ST1 type, to the host
 * context. Focus events go to the host with the entry and the item summary.
 */
package axis.android.sdk.client.templates.pageentry.sports.st1

import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryContext
import axis.android.sdk.service.model.ItemSummary
import io.reactivex.disposables.CompositeDisposable

class ST1EntryViewModel(entry: LargeListEntry,
                        listConfigHelper: ListConfigHelper,
                        contentActions: ContentActions,
                        private val listContext: DummyListEntryContext,
                        private val elementFactory: (ItemSummary) -> ST1ListItemRowElement,
                        disposable: CompositeDisposable
) : ListEntryViewModel(entry.page, entry.pageEntry, listConfigHelper, contentActions) {

    init {
        listConfigHelper.listItemConfigHelper.apply {
            // The factory runs on every click, so each click builds a fresh row element only to
            // read its event state provider.
            itemClickListener = Action1 { itemSummary ->
                val largeListItemSummary = LargeListItemSummary(itemSummary,
                        elementFactory(itemSummary).sportsEventStateProvider, pageEntry, page, LargeListEntryType.ST1)
                listContext.onItemClick(largeListItemSummary)
            }
            triggerFocusEventListener = Action1 { itemSummary ->
                listContext.onItemFocus(entry, itemSummary)
            }
            compositeDisposable = disposable
        }
    }
}
