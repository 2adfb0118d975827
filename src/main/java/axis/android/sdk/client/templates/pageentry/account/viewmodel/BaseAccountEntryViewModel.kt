/*
 * Abstract base for account page entry view models that keeps the ContentActions and one account
 * helper, chosen by the constructor used. Each constructor sets either accountViewModel or
 * accountContentHelper and leaves the other null. Both are public vars, so subclasses must allow
 * for the missing one. init does nothing, and every entry counts as a valid row.
 */
package axis.android.sdk.client.templates.pageentry.account.viewmodel

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

abstract class BaseAccountEntryViewModel : BasePageEntryViewModel {
    var accountContentHelper: AccountContentHelper? = null
    var accountViewModel: AccountViewModel? = null
    val contentActions: ContentActions
    /**
     * Read from contentActions on each access rather than stored.
     */
    val pageNavigator: PageNavigator
        get() = contentActions.pageNavigator

    constructor(page: Page, pageEntry: PageEntry, contentActions: ContentActions, accountViewModel: AccountViewModel) : super(page, pageEntry) {
        this.contentActions = contentActions
        this.accountViewModel = accountViewModel
    }

    constructor(page: Page, pageEntry: PageEntry, contentActions: ContentActions, accountContentHelper: AccountContentHelper) : super(page, pageEntry) {
        this.contentActions = contentActions
        this.accountContentHelper = accountContentHelper
    }

    override fun init() {
    }

    override fun isRowEntryValid(): Boolean {
        return true
    }

}
