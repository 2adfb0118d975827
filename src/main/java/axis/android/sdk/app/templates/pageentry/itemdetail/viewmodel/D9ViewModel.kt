/*
 * Item detail view model that also serves as a credit click callback.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.service.model.Credit
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class D9ViewModel(page: Page, pageEntry: PageEntry, contentActions: ContentActions) : ItemDetailViewModel(page, pageEntry, contentActions), Action1<Credit?> {
    /**
     * Passes the credit's path to openPage, or null when no credit is given.
     */
    override fun call(credit: Credit?) {
        openPage(credit?.path)
    }
}
