/*
 * View model for a page entry showing a list of people. It counts the entry as valid only when the
 * inherited people list holds at least one person. It exposes the item layout resource and the
 * item count for an adapter. A click on a person becomes a page change to that person's path. The
 * item config and the navigator are fetched from the injected helpers on every access, not stored.
 */
package axis.android.sdk.client.templates.pageentry.people.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.BasePeopleEntryViewModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.Person

class PeopleEntryViewModel(page: Page,
                            pageEntry: PageEntry,
                            private val listConfigHelper: ListConfigHelper,
                            private val contentActions: ContentActions) : BasePeopleEntryViewModel(page, pageEntry) {

    private val itemConfigHelper: ListItemConfigHelper
        get() = listConfigHelper.listItemConfigHelper

    private val pageNavigator: PageNavigator
        get() = contentActions.pageNavigator
    
    override fun init() {
    }


    override fun isRowEntryValid(): Boolean {
        return !people.isNullOrEmpty()
    }

    val itemResId: Int
        get() = itemConfigHelper.itemResourceId

    val size: Int
        get() {
            // The list is copied to a local so the null check and the size read use the same
            // reference. An absent list counts as 0 items.
            val people = people
            return people?.size ?: 0
        }

    fun onItemClick(person: Person) {
        pageNavigator.changePage(Screen.forPath(person.path))
    }

}
