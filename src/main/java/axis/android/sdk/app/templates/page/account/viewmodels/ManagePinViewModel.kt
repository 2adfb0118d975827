/*
 * Drives the screen for creating or resetting a profile PIN. At construction it picks CREATE or
 * RESET from whether pinHelper reports a PIN enabled, and starts in the DEFAULT state. Both
 * changePin variants delegate to pinHelper and report the outcome through the inherited
 * handleError or messageSuccess. provideResponseHandler registers this class as a ResponseWrapper
 * listener, and onError turns an HTTP response and optional code into a State for messageError.
 */
package axis.android.sdk.app.templates.page.account.viewmodels

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.PinHelper
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import io.reactivex.Completable

class ManagePinViewModel(
    private val accountContentHelper: AccountContentHelper,
    private val pinHelper: PinHelper,
    contentActions: ContentActions,
    connectivityModel: ConnectivityModel
) : BaseAccountManageViewModel(connectivityModel) {

    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator
    /**
     * Assigned only in the init block, so it reflects the PIN status at construction and does not
     * follow later changes.
     */
    var currentPinAction: Action
        private set

    enum class Action {
        CREATE, RESET
    }

    /**
     * Queries pinHelper on every read rather than caching.
     */
    private val isProfileLocked: Boolean
        get() = pinHelper.isPinEnabled()

    private val pageRoute: PageRoute?
        get() = pageNavigator.pageModel.pageRoute

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this as ResponseListener, analyticsActions)
    }

    public override fun onError(
        errorMsg: String,
        code: Int?,
        responseCode: HttpResponseCode
    ) {
        val state: BaseAccountManageViewModel.State
        // For example, INVALID_ACCESS_TOKEN with code 4 gives BAD_CREDENTIALS, with null gives
        // INVALID_SETTINGS_TOKEN, and with 7 gives UNKNOWN_ERROR; any other response code gives
        // SERVICE_ERROR whatever the code.
        when (responseCode) {
            HttpResponseCode.INVALID_ACCESS_TOKEN ->
                state = if (code == null) {
                    BaseAccountManageViewModel.State.INVALID_SETTINGS_TOKEN
                } else if (code == 4) {
                    BaseAccountManageViewModel.State.BAD_CREDENTIALS
                } else {
                    BaseAccountManageViewModel.State.UNKNOWN_ERROR
                }
            else -> state = BaseAccountManageViewModel.State.SERVICE_ERROR
        }

        messageError(errorMsg, state)
    }

    init {
        currentPinAction = if (!isProfileLocked) Action.CREATE else Action.RESET
        setState(BaseAccountManageViewModel.State.DEFAULT)
    }

    override fun init() {

    }

    /**
     * The !! throws when no email is stored, before any Completable exists; the side effects run
     * only on subscription and the error still reaches the subscriber.
     */
    fun changePin(pin: String, password: String): Completable {
        return pinHelper.changePin(pin, password, accountContentHelper.getEmail()!!)
            .doOnError { throwable -> handleError(throwable, createAnalyticsUiModel()) }
            .doOnComplete { messageSuccess(BaseAccountManageViewModel.State.SUCCESS) }
    }

    fun changePin(pin: String): Completable {
        return pinHelper.changePin(pin)
            .doOnError { throwable -> handleError(throwable, createAnalyticsUiModel()) }
            .doOnComplete { messageSuccess(BaseAccountManageViewModel.State.SUCCESS) }
    }

    fun isValidPinLength(pin: String): Boolean {
        return pinHelper.isValidPinLength(pin)
    }

    /**
     * Tags analytics with the current page route, which may be null.
     */
    private fun createAnalyticsUiModel(): AnalyticsUiModel {
        return AnalyticsUiModel().pageRoute(pageRoute)
    }
}
