/*
 * Runs the sign-in flow for the SIGN_IN policy as soon as the view model is built, and turns its
 * outcome into State values. The init block calls init(), which subscribes to the account sign-in
 * Single. On success it clears recent searches and publishes SUCCESS; every Throwable goes through
 * onError, which picks an error State. Callers read results through the success and error relays
 * and the current state returned by the getters, all of which come from the inherited base view
 * model. Most other interface methods here return blank values or do nothing.
 */
package axis.android.sdk.app.templates.page.signin

import android.content.Context
import android.content.Intent
import android.view.View

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.enhancedsearch.RecentSearchesController
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.SingleSignOnRequest

import com.renrovo.android.iam.scale.models.PolicyType
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class SignInViewModelScale @Inject constructor(contentActions: ContentActions, connectivityModel: ConnectivityModel, private val recentSearchesController: RecentSearchesController) : BaseServiceViewModel<State>(connectivityModel), ResponseListener, SigninViewModel {

    /**
     * Account, analytics and navigator actions are taken once from contentActions at construction,
     * and contentActions itself is not kept.
     */
    private val scaleAccountActions: ScaleAccountActions = contentActions.scaleActions.scaleAccountActions
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator

    /**
     * This block runs after the property initialisers above because Kotlin runs them in
     * declaration order; moved above them, init() would find scaleAccountActions still null.
     */
    init {
        init()
    }


    override fun init() {
        AxisLogger.instance().i(TAG, "init")
        // ::onError resolves to the Throwable overload, so each sign-in failure is mapped to a
        // State before it reaches the subscriber, and the subscription is held in
        // compositeDisposable with the view model's other subscriptions.
        scaleAccountActions
                .signIn(PolicyType.SIGN_IN)
                .doOnError(::onError)
                .doOnSuccess { onSuccess() }
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
                .addTo(compositeDisposable)
    }

    override fun loadSigninPage(context: Context): View {
        return View(context)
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

    /**
     * A bad-request response such as 400 is read as wrong credentials, and any other code, say
     * 500, becomes SERVICE_ERROR.
     */
    override fun onError(errorMsg: String, code: Int?, responseCode: HttpResponseCode) {
        AxisLogger.instance().i(TAG, "onError, errorMsg: $errorMsg, code: $code, responseCode: $responseCode")
        messageError(errorMsg, if (responseCode == HttpResponseCode.BAD_REQUEST) State.BAD_CREDENTIALS else State.SERVICE_ERROR)
    }

    override fun onError(throwable: Throwable) {
        AxisLogger.instance().i(TAG, "onError, errorMsg: ${throwable.message}")
        // Being offline takes priority over every other case: either a failed connectivity check
        // or a NoConnectivityException reports OFFLINE.
        if (isOnline() && throwable !is NoConnectivityException) {
            // The message must match exactly, including case, and this test comes before the type
            // check, so even a legal-not-accepted exception carrying this message reports
            // WEB_VIEW_PROCESS_CANCELED.
            if (throwable.message == "Auth Process Cancelled.") {
                messageError(throwable.message, State.WEB_VIEW_PROCESS_CANCELED)
            } else if (throwable is ScaleLegalNotAcceptedException) {
                // Legal-not-accepted errors are not reported.
            } else {
                messageError(throwable.message, State.UNKNOWN_ERROR)
            }
        } else {
            messageError(throwable.message, State.OFFLINE)
        }
    }

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }

    override fun getEmailAddress(): String {
        return ""
    }

    override fun getCurrentSSOProvider(): SingleSignOnRequest.ProviderEnum? {
        return null
    }

    override fun linkAccountWithSso() {
        // No-op.
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Do nothing.
    }

    override fun onClose() {
    }

    override fun createUserEvent(type: UserEvent.Type) {
        // The route is looked up again for each event through the pageRoute getter and may be
        // null.
        analyticsActions.createUserEvent(type, AnalyticsUiModel().pageRoute(pageRoute = pageRoute))
    }

    /**
     * The route is computed on every read and is not cached.
     */
    private val pageRoute: PageRoute?
        get() {
            return pageNavigator.getPageRoute(Screen.forPageKey(PageKey.SIGN_IN))
        }

    private fun onSuccess() {
        // Recent searches are cleared before SUCCESS is published, so observers that react to
        // success run only after clear() has returned.
        recentSearchesController.clear()
        messageSuccess(State.SUCCESS)
    }


    companion object {
        private const val TAG = "SignInViewModelScale"
    }
}
