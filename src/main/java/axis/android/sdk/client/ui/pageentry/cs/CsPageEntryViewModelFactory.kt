/*
 * Builds CsPageEntryViewModel instances from one shared set of injected collaborators. Each call
 * supplies the per-entry context, page, entry and the page's shared row LiveData.
 */
package axis.android.sdk.client.ui.pageentry.cs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CsPageEntryViewModelFactory @Inject constructor(private val contentActions: ContentActions,
                                                      private val listConfigHelperProvider : CsListConfigHelperProvider,
                                                      private val csHeaderHelper: CsHeaderHelper,
                                                      private val pageNavigator: PageNavigator,
                                                      private val analyticsActions: AnalyticsActions) {
    /**
     * Every view model from one page should receive the same pageRowsLiveData, because each view
     * model edits only its own entry's rows within that list.
     */
    fun create(context: Context, page: Page, pageEntry: PageEntry, pageRowsLiveData: MutableLiveData<List<PageRow>>): CsPageEntryViewModel {
        return CsPageEntryViewModel(context, page, pageEntry, contentActions, pageRowsLiveData, listConfigHelperProvider, csHeaderHelper, pageNavigator, analyticsActions)
    }
}
