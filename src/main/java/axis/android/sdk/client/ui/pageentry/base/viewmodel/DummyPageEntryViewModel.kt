/*
 * A single shared view model over an empty Page and PageEntry, whose init does nothing and which
 * accepts every row entry as valid.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel

import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

object DummyPageEntryViewModel : BasePageEntryViewModel(Page(), PageEntry()) {
    override fun init() {
    }

    override fun isRowEntryValid() = true
}
