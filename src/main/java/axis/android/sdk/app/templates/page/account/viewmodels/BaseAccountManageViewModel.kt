/*
 * Shared base for account-management view models. It declares the State values their screens can
 * be put in, and maps failures from the ResponseListener throwable callback to either
 * UNKNOWN_ERROR or OFFLINE through messageError.
 */
package axis.android.sdk.app.templates.page.account.viewmodels

import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.network.ConnectivityModel

abstract class BaseAccountManageViewModel(connectivityModel: ConnectivityModel) : BaseServiceViewModel<BaseAccountManageViewModel.State>(connectivityModel), ResponseListener {

    enum class State {
        DEFAULT, BAD_CREDENTIALS, SUCCESS,
        SERVICE_ERROR, INVALID_SETTINGS_TOKEN,
        UNKNOWN_ERROR, PROFILE_UPDATED, PROFILE_DELETED,
        CHANGE_PIN, OFFLINE
    }

    override fun onError(throwable: Throwable) {
        // A NoConnectivityException is reported as OFFLINE even when isOnline is true, and being
        // offline gives OFFLINE whatever the throwable is; only an online, non-connectivity
        // failure becomes UNKNOWN_ERROR.
        if(isOnline && throwable !is NoConnectivityException)
            messageError(throwable.message, State.UNKNOWN_ERROR)
        else
            messageError(throwable.message, State.OFFLINE)
    }
}
