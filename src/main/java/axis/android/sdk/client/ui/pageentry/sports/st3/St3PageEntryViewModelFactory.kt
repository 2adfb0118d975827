/*
 * Creates St3PageEntryViewModel instances, supplying the injected LargeListMapper so callers pass
 * only the page, entry, shared row LiveData and UI context. A single instance is shared under the
 * injection scope.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

import androidx.lifecycle.MutableLiveData

import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class St3PageEntryViewModelFactory @Inject constructor(private val largeListMapper: LargeListMapper) {
    fun create(page: Page, pageEntry: PageEntry, pageRowsLiveData: MutableLiveData<List<PageRow>>,
               uiContext: UiContext) =
            St3PageEntryViewModel(page, pageEntry, pageRowsLiveData, largeListMapper, uiContext)
}
