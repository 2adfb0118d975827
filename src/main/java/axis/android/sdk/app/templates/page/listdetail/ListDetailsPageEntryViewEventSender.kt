/*
 * Reports page entry views for list detail pages, turning a row position into an entry through the
 * view model.
 */
package axis.android.sdk.app.templates.page.listdetail

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.analytics.entry.StandardPageEntryViewEventSender
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.service.model.PageEntry

class ListDetailsPageEntryViewEventSender(recyclerView: RecyclerView,
                                          pageViewModel: PageViewModel) :
        StandardPageEntryViewEventSender(recyclerView, pageViewModel) {

    /**
     * Positions are resolved by the view model's getPageEntryFromRows, and the result may be null.
     */
    override fun getPageEntry(position: Int): PageEntry? = pageViewModel.getPageEntryFromRows(position)
}
