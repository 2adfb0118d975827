/*
 * A base view model bound to one Page and one PageEntry. Subclasses supply re-initialisation from
 * a Context, the rows to display, and the handling of UI events aimed at this entry.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel

import android.content.Context
import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

abstract class NewPageEntryViewModel(
    val page: Page,
    val pageEntry: PageEntry
) : BaseViewModel() {

    abstract fun reinit(context: Context)

    abstract val pageRows: List<PageRow>

    abstract fun onPageEntryUiEvent(pageEntryUiEvent: PageEntryUiEvent)
}
