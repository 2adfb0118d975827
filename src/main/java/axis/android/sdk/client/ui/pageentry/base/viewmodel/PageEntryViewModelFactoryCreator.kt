/*
 * An injected singleton that holds the shared CS and ST3 sub-factories. Each create call binds
 * them to a given Context, Page and rows LiveData and returns a new PageEntryViewModelFactory.
 * Many pages can therefore each get their own factory, while the injected sub-factories are reused
 * by all of them.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.cs.CsPageEntryViewModelFactory
import axis.android.sdk.client.ui.pageentry.sports.st3.St3PageEntryViewModelFactory
import axis.android.sdk.service.model.Page
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PageEntryViewModelFactoryCreator @Inject constructor(
    private val csPageEntryViewModelFactory: CsPageEntryViewModelFactory,
    private val st3PageEntryViewModelFactory: St3PageEntryViewModelFactory
) {

    fun create(
        context: Context,
        page: Page,
        pageRowsLiveData: MutableLiveData<List<PageRow>>
    ): PageEntryViewModelFactory {

        return PageEntryViewModelFactory(
            context,
            page,
            pageRowsLiveData,
            csPageEntryViewModelFactory,
            st3PageEntryViewModelFactory
        )
    }
}
