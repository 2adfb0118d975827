/*
 * Runs a native sign-in screen: it builds a NativeSigninView, listens to its button, success and
 * error streams, and turns a sign-in button press into an email/password request through
 * AccountActions. Facebook login goes through the Facebook SDK's CallbackManager. Results arrive
 * via onActivityResult, and the token is exchanged in signInWithSso. Progress and outcomes go out
 * as State values on successSubject. Failures reach messageError through the ResponseListener
 * onError overloads, which map HTTP and SSO codes to specific states. loadSigninPage must run
 * before getEmailAddress or any button press, because both read the lateinit view.
 */
package axis.android.sdk.app.templates.page.signin

import android.content.Context
import android.content.Intent
import android.view.View

import axis.android.sdk.app.templates.page.nativeSignin.ButtonAction
import axis.android.sdk.app.templates.page.nativeSignin.ButtonInfo
import axis.android.sdk.app.templates.page.nativeSignin.NativeSigninView
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.TokenRequestUtils
import axis.android.sdk.client.account.auth.SsoErrorCode
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.enhancedsearch.RecentSearchesController
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.SingleSignOnRequest

import com.renrovo.scale.analytics.definition.event.UserEvent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.text.MessageFormat

import javax.inject.Inject

internal class SignInViewModelNative @Inject constructor(
        contentActions: ContentActions,
        connectivityModel: ConnectivityModel,
        private val recentSearchesController: RecentSearchesController
) : BaseServiceViewModel<State>(connectivityModel), ResponseListener, SigninViewModel {

    /**
     * These are read once from ContentActions at construction and reused for every request.
     */
    private val accountActions: AccountActions = contentActions.accountActions
    private val configActions: ConfigActions = contentActions.configActions
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator

    /**
     * Holds the view stream subscriptions and in-flight sign-in Singles, so clearing it also
     * cancels pending sign-ins.
     */
    private var disposables = CompositeDisposable()

    private lateinit var callbackManager: CallbackManager
    private lateinit var nativeSigninView: NativeSigninView
    /**
     * Set when an SSO sign-in starts and never reset here, so after a failure linkAccountWithSso
     * can tell which provider to retry with.
     */
    private var currentSsoProvider: SingleSignOnRequest.ProviderEnum? = null

    companion object {
        private const val TAG = "SignInViewModelNative"
    }

    /**
     * Runs init during construction, so the Facebook callback is registered before any activity
     * result can be forwarded.
     */
    init {
        init()
    }

    /**
     * The app id is only pushed to the SDK when config has a general section. Each call creates a
     * new CallbackManager and registers a new callback on the shared LoginManager.
     */
    override fun init() {
        state = State.DEFAULT
        val appFacebookId = facebookAppId
        if (appFacebookId != null) FacebookSdk.setApplicationId(appFacebookId)
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                bindSignInWithSso(loginResult.accessToken.token, SingleSignOnRequest.ProviderEnum.FACEBOOK, false)
            }

            override fun onCancel() {
                AxisLogger.instance().e(TAG, "onCancel")
            }

            override fun onError(error: FacebookException) {
                AxisLogger.instance().e(TAG, "Facebook Sign in error", error)
            }
        })
    }

    /**
     * Mapping: BAD_REQUEST gives BAD_CREDENTIALS. INVALID_ACCESS_TOKEN with a code that
     * SsoErrorCode maps to ACCOUNT_NOT_LINKED gives SSO_ERROR_LINK_ACCOUNTS. Any other known SSO
     * code gives SSO_ERROR_DEFAULT, and a null or unknown code gives BAD_CREDENTIALS. Every other
     * response code gives SERVICE_ERROR.
     */
    override fun onError(errorMsg: String, code: Int?, responseCode: HttpResponseCode) {
        messageError(
                errorMsg,
                when {
                    responseCode == HttpResponseCode.BAD_REQUEST -> State.BAD_CREDENTIALS
                    responseCode == HttpResponseCode.INVALID_ACCESS_TOKEN -> {
                        when {
                            code != null && getSsoServiceError(code) != null -> when {
                                getSsoServiceError(code) == SsoErrorCode.ACCOUNT_NOT_LINKED -> State.SSO_ERROR_LINK_ACCOUNTS
                                else -> State.SSO_ERROR_DEFAULT
                            }
                            else -> {
                                State.BAD_CREDENTIALS
                            }
                        }
                    }
                    else -> State.SERVICE_ERROR
                }
        )
    }

    /**
     * OFFLINE is chosen if the device reports offline or the throwable is a
     * NoConnectivityException, even while isOnline is true.
     */
    override fun onError(throwable: Throwable) {
        if (isOnline && throwable !is NoConnectivityException)
            messageError(throwable.message, State.UNKNOWN_ERROR)
        else
            messageError(throwable.message, State.OFFLINE)
    }

    /**
     * The wrapper is built with this listener, so response failures come back to the onError
     * overloads above.
     */
    override fun provideResponseHandler(): ResponseWrapper = ResponseWrapper(this, analyticsActions)

    /**
     * Throws if loadSigninPage has not created the view yet.
     */
    override fun getEmailAddress(): String
        = nativeSigninView.getEmail()

    override fun onClose() {}

    override fun getCurrentSSOProvider(): SingleSignOnRequest.ProviderEnum?
        = currentSsoProvider

    /**
     * Must be forwarded from the host activity, or the Facebook callback registered in init never
     * fires.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Retries Facebook sign-in with linkAccounts set, reusing the token the SDK still holds. Any
     * other provider, or a missing token, is only logged.
     */
    override fun linkAccountWithSso() {
        val accessToken = AccessToken.getCurrentAccessToken()
        when {
            getCurrentSSOProvider() == SingleSignOnRequest.ProviderEnum.FACEBOOK && accessToken != null ->
                bindSignInWithSso(accessToken.token, SingleSignOnRequest.ProviderEnum.FACEBOOK, true)
            else -> AxisLogger.instance().e(
                    MessageFormat.format("Unsupported SSO provider : {0}", getCurrentSSOProvider()))
        }
    }

    override fun createUserEvent(type: UserEvent.Type) {
        analyticsActions.createUserEvent(type, AnalyticsUiModel().pageRoute(pageRoute))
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
     * Errors are swallowed by the subscriber because doOnError in signInWithSso has already passed
     * them to handleError.
     */
    private fun bindSignInWithSso(
            ssoToken: String,
            ssoProvider: SingleSignOnRequest.ProviderEnum,
            linkAccounts: Boolean) {
        disposables.add(signInWithSso(ssoToken, ssoProvider, linkAccounts)
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()))
    }

    /**
     * Null when the config has no general section, in which case init skips setting the app id.
     */
    private val facebookAppId: String?
        get() {
            val general = configActions.configModel.general
            return if (general != null) general.facebookAppId else null
        }

    /**
     * SIGNIN_STARTED is emitted when the Single is built, before anyone subscribes.
     */
    private fun signIn(emailOrMobile: String, password: String): Single<ProfileDetail> {
        successSubject.accept(State.SIGNIN_STARTED)
        val catalogueToken = TokenRequestUtils.getCatalogueToken(emailOrMobile, password)
        return accountActions

                .signIn(catalogueToken)

                .doOnSuccess { profileDetail -> onSuccess() }
                .doOnError { throwable -> handleError(throwable, createAnalyticsUiModel()) }
    }

    private fun signInWithSso(
            ssoToken: String,
            ssoProvider: SingleSignOnRequest.ProviderEnum,
            linkAccounts: Boolean): Single<ProfileDetail> {
        successSubject.accept(State.SIGNIN_STARTED)
        // Recorded before the request so the provider is still known if the request fails.
        currentSsoProvider = ssoProvider
        return accountActions

                .signInWithSso(
                        TokenRequestUtils.getCatalogueToken(ssoToken, ssoProvider, linkAccounts))
                .doOnSuccess { profileDetail -> onSuccess() }
                .doOnError { throwable -> handleError(throwable, createAnalyticsUiModel()) }
    }

    override fun loadSigninPage(context: Context): View {
        // Drops the previous view's stream subscriptions and any pending sign-in, so a rebuilt
        // page is not handled twice. The CompositeDisposable stays usable after clear.
        disposables.clear()
        nativeSigninView = NativeSigninView(context)
        bindStreams(nativeSigninView)
        return nativeSigninView
    }

    private fun bindStreams(nativeSigninView: NativeSigninView) {
        // A success reported by the view itself takes the same path as a completed sign-in,
        // including clearing recent searches.
        nativeSigninView.successSubject
                .subscribe({ this.onSuccess() }
                ) { throwable -> AxisLogger.instance().e(throwable) }
                .addTo(disposables)
        nativeSigninView.buttonActionSubject
                .subscribe({ buttonInfo -> buttonAction(buttonInfo) }
                ) { throwable -> AxisLogger.instance().e(throwable) }
                .addTo(disposables)
        // Every error string from the view is reported with the WEB_VIEW_PROCESS_FAILED state.
        nativeSigninView.errorSubject
                .subscribe({ errorMessage -> messageError(errorMessage, State.WEB_VIEW_PROCESS_FAILED) }
                ) { throwable -> AxisLogger.instance().e(throwable) }
                .addTo(disposables)
    }

    /**
     * Registration and forgot-password only emit navigation states. Sign-in reads the fields as
     * they stand at the moment of the press.
     */
    private fun buttonAction(buttonInfo: ButtonInfo) {
        when (buttonInfo.buttonAction) {
            ButtonAction.CREATE_NEW_ACCOUNT -> successSubject.accept(State.OPEN_REGISTRATION)
            ButtonAction.FORGOT_PASSWORD -> successSubject.accept(State.OPEN_FORGOT_PASSWORD)
            ButtonAction.SIGN_IN -> disposables
                    .add(signIn(nativeSigninView.getEmail(), nativeSigninView.getPassword())
                            .subscribeWith(
                                    CommonSubscribers.Singles.doNothingOnError()))
        }
    }

    private fun getSsoServiceError(errorCode: Int): SsoErrorCode? {
        return SsoErrorCode.fromInt(errorCode)
    }

    /**
     * Recent searches are cleared before SUCCESS is announced.
     */
    private fun onSuccess() {
        recentSearchesController.clear()
        messageSuccess(State.SUCCESS)
    }

    /**
     * Looked up from the navigator on each access rather than cached.
     */
    private val pageRoute: PageRoute?
        get() {
            return pageNavigator.getPageRoute(Screen.forPageKey(PageKey.SIGN_IN))
        }

    private fun createAnalyticsUiModel(): AnalyticsUiModel {
        return AnalyticsUiModel().pageRoute(pageRoute)
    }
}
