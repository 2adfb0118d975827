/*
 * Implements the registration view model for the native template: the page view it supplies is an
 * empty View, and onClose does nothing. As a ResponseListener it turns network failures into a
 * State plus message and passes both to the base class's messageError. The fragment later reads
 * these back through retrieveState and the error relay. Analytics events are tagged with the page
 * route for the register screen.
 */
package axis.android.sdk.app.templates.page.registration

import android.content.Context
import android.view.View
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RegistrationViewModelNative @Inject constructor(
    contentActions: ContentActions,
    connectivityModel: ConnectivityModel
) : BaseServiceViewModel<State>(connectivityModel), RegistrationViewModel, ResponseListener {

    companion object {
        private const val TAG = "RegistrationViewModelNative"
    }

    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator
    private var disposables = CompositeDisposable()

    init {
        // Runs the overridden init during construction so the state starts at DEFAULT.
        init()
    }

    override fun init() {
        AxisLogger.instance().i(TAG, "init")
        setState(State.DEFAULT)
    }

    override fun loadRegistrationPage(context: Context): View {
        // A new, empty View for the given context; the fragment adds it to its scroll view
        // unchanged.
        return View(context)
    }

    override fun onClose() {
        // NOP
    }

    override fun retrieveSuccessSubject(): PublishRelay<State> {
        return successSubject
    }

    override fun retrieveErrorSubject(): PublishRelay<String> {
        return errorSubject
    }

    override fun retrieveState(): State {
        return state
    }

    override fun onError(errorMsg: String, code: Int?, responseCode: HttpResponseCode) {
        AxisLogger.instance()
            .i(TAG, "onError, errorMsg: $errorMsg, code: $code, responseCode: $responseCode")
        // Example: BAD_REQUEST or INVALID_ACCESS_TOKEN yields BAD_CREDENTIALS, which the fragment
        // shows with fixed wording, while any other response code yields SERVICE_ERROR and shows
        // errorMsg. The code parameter is only logged.
        val state: State = when (responseCode) {
            HttpResponseCode.BAD_REQUEST,
            HttpResponseCode.INVALID_ACCESS_TOKEN ->
                State.BAD_CREDENTIALS
            else ->
                State.SERVICE_ERROR
        }
        messageError(errorMsg, state)
    }

    override fun onError(throwable: Throwable) {
        // OFFLINE is chosen when the device is not online, or when the throwable is a
        // NoConnectivityException even while online; only an online, non-connectivity failure
        // becomes UNKNOWN_ERROR. The throwable's message may be null and is passed on as is.
        if (isOnline && throwable !is NoConnectivityException) {
            messageError(throwable.message, State.UNKNOWN_ERROR)
        } else messageError(throwable.message, State.OFFLINE)
    }

    override fun provideResponseHandler(): ResponseWrapper {
        // Hands this view model to the wrapper as its listener, together with the analytics
        // actions.
        return ResponseWrapper(this, analyticsActions)
    }

    override fun createUserEvent(type: UserEvent.Type): Unit {
        analyticsActions.createUserEvent(type, createAnalyticsUiModel())
    }

    private fun onSuccess() {
        AxisLogger.instance().i(TAG, "onSuccess")
        // The fragment closes only if retrieveState reports SUCCESS at the moment the success
        // relay fires.
        messageSuccess(State.SUCCESS)
    }

    private fun getPageRoute(): PageRoute? {
        // Returns null when the navigator has no route for the REGISTER screen; that null goes
        // into the analytics model unchanged.
        return pageNavigator.getPageRoute(Screen.forPageKey(PageKey.REGISTER))
    }

    private fun createAnalyticsUiModel(): AnalyticsUiModel {
        return AnalyticsUiModel().pageRoute(getPageRoute())
    }
}
