/*
 * Holds the e-mail typed on the forgot-password screen, sends it as a password-reset request, and
 * turns the result into a State plus a message for the fragment. Network failures come back
 * through the ResponseListener callbacks, which choose SERVICE_ERROR, UNKNOWN_ERROR or OFFLINE
 * before messageError publishes the message. A successful call publishes SUCCESS through
 * messageSuccess.
 */
package axis.android.sdk.app.templates.page.forgotpassword

import android.os.Bundle
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.PasswordResetEmailRequest
import axis.android.sdk.uicomponents.UiUtils
import io.reactivex.Completable
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(contentActions: ContentActions, connectivityModel: ConnectivityModel) : BaseServiceViewModel<ForgotPasswordViewModel.State>(connectivityModel), ResponseListener {

    companion object {
        /**
         * Intent-extra key read by updateEmailFromBundle.
         */
        const val KEY_EMAIL = "email"
    }

    private val accountActions: AccountActions = contentActions.accountActions

    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    private val pageNavigator: PageNavigator = contentActions.pageNavigator

    private var _email: String? = null

    /**
     * Written by the fragment on every text change; may be null if no extra was supplied and
     * nothing has been typed.
     */
    var email: String?
        get() = _email
        set(email) {
            _email = email
        }

    init {
        state = State.DEFAULT
    }

    override fun init() {}


    override fun onError(errorMsg: String, code: Int, responseCode: HttpResponseCode) {
        // Every response code maps to SERVICE_ERROR, which the fragment shows with the server
        // message.
        val state: State = when (responseCode) {
            HttpResponseCode.BAD_REQUEST, HttpResponseCode.INVALID_ACCESS_TOKEN -> State.SERVICE_ERROR
            else -> State.SERVICE_ERROR
        }
        messageError(errorMsg, state)
    }

    override fun onError(throwable: Throwable) {
        // OFFLINE is chosen when the device is not online or the failure is a
        // NoConnectivityException; only an online, non-connectivity failure becomes UNKNOWN_ERROR.
        messageError(throwable.message, if (isOnline && throwable !is NoConnectivityException) State.UNKNOWN_ERROR else State.OFFLINE)
    }

    override fun provideResponseHandler(): ResponseWrapper {
        // Passes this view model as the listener, so service failures come back through the
        // onError overrides above.
        return ResponseWrapper(this, analyticsActions)
    }

    private val pageRoute: PageRoute?
        get() = pageNavigator.getPageRoute(Screen.forPageKey(PageKey.RESET_PASSWORD))

    /**
     * doOnError only observes the failure, which still reaches the subscriber; that is why the
     * fragment subscribes with a do-nothing error handler.
     */
    fun forgotPassword(): Completable {
        // Sends the stored email with surrounding whitespace trimmed. Analytics for a failure are tagged with the
        // RESET_PASSWORD page route.
        return accountActions.forgotPassword(createPasswordResetEmailRequest(email?.trim()))
            .doOnError { throwable -> handleError(throwable, AnalyticsUiModel().pageRoute(pageRoute)) }
            .doOnComplete { messageSuccess(State.SUCCESS) }
    }

    fun isEmailFormatValid(inputText: String): Boolean {
        return UiUtils.isValidEmail(inputText.trim())
    }

    private fun createPasswordResetEmailRequest(email: String?): PasswordResetEmailRequest {
        val request = PasswordResetEmailRequest()
        request.email = email
        return request
    }

    fun updateEmailFromBundle(bundle: Bundle) {
        // Bundle.getString returns null when the key is absent, which clears any previously held
        // e-mail.
        _email = bundle.getString(KEY_EMAIL)
    }

    enum class State {
        /**
         * DEFAULT is set at construction; the fragment shows dialogs only for the three error
         * states.
         */
        DEFAULT, SUCCESS, SERVICE_ERROR, UNKNOWN_ERROR, OFFLINE
    }
}
