/*
 * Base view model for page entries showing people, reading the list once from the entry at
 * construction; it is null when the entry carries none.
 */
package axis.android.sdk.client.templates.pageentry.base.viewmodel

import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.Person

abstract class BasePeopleEntryViewModel(page: Page, pageEntry: PageEntry) : BasePageEntryViewModel(page, pageEntry) {
    val people : List<Person>? = pageEntry.people
}
