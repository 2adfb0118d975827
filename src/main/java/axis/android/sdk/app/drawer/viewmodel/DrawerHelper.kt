package axis.android.sdk.app.drawer.viewmodel

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DrawerHelper @Inject constructor(contentActions: ContentActions) {

    private val configActions: ConfigActions = contentActions.configActions
    private val accountActions: AccountActions = contentActions.accountActions

    fun getNavigation() = configActions.getNavigation()

    /**
     * Uses the same gating as AccountContentViewModel.getAccount, but reads authorization from
     * AccountActions instead of the account helper.
     */
    fun getAccount() = if (getNavigation() != null && accountActions.isAuthorized()) {
        getNavigation()!!.account
    } else {
        null
    }

    fun isAuthorized() = accountActions.isAuthorized()

    fun getHeader() = getNavigation()?.header

    fun getFooter() = getNavigation()?.footer

    fun getCopyright() = getNavigation()?.copyright
}
