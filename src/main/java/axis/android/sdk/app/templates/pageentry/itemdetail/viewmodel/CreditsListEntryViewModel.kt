/*
 * Builds a credits row for an item detail page. Credits come from an ItemDetailHelper wrapped
 * around the entry's item and are read in sorted order, so the row counts as valid only when there
 * is at least one credit. A click on a credit navigates to the credit's path, and
 * triggerEntryEvent sends an entry-interacted browse event.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.page.ItemDetailHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.BaseItemEntryViewModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Credit
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.BrowseEvent

class CreditsListEntryViewModel(page: Page, pageEntry: PageEntry, private val contentActions: ContentActions) : BaseItemEntryViewModel(page, pageEntry) {

    /**
     * The entry's item must be an ItemDetail, or this cast throws when the view model is built.
     */
    private val itemDetailHelper: ItemDetailHelper = ItemDetailHelper(pageEntry.item as ItemDetail)
    private val analyticsActions = contentActions.analyticsActions

    override fun init() {}

    override fun isRowEntryValid(): Boolean {
        return itemDetailHelper.credits.isNotEmpty()
    }

    private val pageNavigator: PageNavigator
        get() = contentActions.pageNavigator

    /**
     * Read from the helper's sorted list on every access, so it always matches sortedCredits.
     */
    val size: Int
        get() = sortedCredits.size

    val sortedCredits: List<Credit>
        get() = itemDetailHelper.sortedCredits

    fun onItemClick(credit: Credit) {
        pageNavigator.changePage(Screen.forPath(credit.path))
    }

    fun triggerEntryEvent() {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.ENTRY_INTERACTED, createAnalyticsUiModel())
    }
}
