/*
 * Chooses which NewPageEntryViewModel to build for a page entry from its template string. The
 * continuous-scrolling templates go to the CS factory, ST3 goes to the sports factory along with a
 * UiContext, and every other template gets a LegacyPageEntryViewModel. The Context, Page and rows
 * LiveData are fixed for each factory instance, so every view model it creates shares the same
 * page and the same rows sink.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.cs.CsPageEntryViewModelFactory
import axis.android.sdk.client.ui.pageentry.sports.st3.St3PageEntryViewModelFactory
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class PageEntryViewModelFactory(
    private val context: Context,
    private val page: Page,
    private val pageRowsLiveData: MutableLiveData<List<PageRow>>,
    private val csPageEntryViewModelFactory: CsPageEntryViewModelFactory,
    private val st3PageEntryViewModelFactory: St3PageEntryViewModelFactory
) {

    fun createViewModel(pageEntry: PageEntry): NewPageEntryViewModel {

        // Any template value not listed in the branches below falls to the else branch and
        // produces a legacy view model.
        return when (PageEntryTemplate.fromString(pageEntry.template)) {
            PageEntryTemplate.CS_1,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_1,
            PageEntryTemplate.CS_2,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_2,
            PageEntryTemplate.CS_3,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_3,
            PageEntryTemplate.CS_4,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_4,
            PageEntryTemplate.CS_5 -> {
                csPageEntryViewModelFactory.create(context, page, pageEntry, pageRowsLiveData)
            }
            PageEntryTemplate.ST3 -> {
                // A new UiContext wrapping the same Context is built for each ST3 entry.
                val uiContext = UiContext(context = context)
                st3PageEntryViewModelFactory.create(page, pageEntry, pageRowsLiveData, uiContext)
            }
            else -> {
                LegacyPageEntryViewModel(page, pageEntry)
            }
        }
    }
}
