/*
 * Keeps the main fragment's view of the app state and sends search and downloads navigation to the
 * page navigator. init copies the state from AppStateHelper; before it runs, currentState stays
 * NOT_INITIALIZED.
 */
package axis.android.sdk.app.home.viewmodel

import axis.android.sdk.app.state.AppStateHelper
import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.state.AppState
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen

import javax.inject.Inject

class MainFragmentViewModel @Inject constructor(
        contentActions: ContentActions,
        private val appStateHelper: AppStateHelper
) : BaseViewModel() {

    val pageNavigator: PageNavigator = contentActions.pageNavigator
    val configActions: ConfigActions = contentActions.configActions
    var currentState: AppState = AppState.NOT_INITIALIZED
        private set

    val isNotReady: Boolean
        get() = currentState != AppState.READY

    override fun init() {
        currentState = appStateHelper.getAppState()
    }

    fun openSearchPage() {
        pageNavigator.changePage(Screen.forPageKey(PageKey.SEARCH))
    }

    fun navigateToDownloadsPage() {
        pageNavigator.goToDownloads()
    }

}
