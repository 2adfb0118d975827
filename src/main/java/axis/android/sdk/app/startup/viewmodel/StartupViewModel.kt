/*
 * Runs the app's startup screen, moving it through a sealed set of `State` values. On construction
 * it clears the navigation cache and picks a first state: a forced update check, a language switch
 * or the default. `startUp` then either reloads config, auto-signs-in or loads config plainly.
 * Both load chains set up the download model and wait a fixed delay before subscribing. The
 * version config fetch picks an update state, and failures are mapped onto error states through
 * the `onError` overloads or `handleError`.
 */
package axis.android.sdk.app.startup.viewmodel

import axis.android.sdk.app.BuildConfig
import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.appupdate.AppUpdateHelper
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.scaleidentity.Tenant
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.service.model.AppConfig
import axis.android.sdk.service.model.AppVersionConfig

import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.UserEvent

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class StartupViewModel @Inject
constructor(connectivityModel: ConnectivityModel, contentActions: ContentActions, private val downloadActions: DownloadActions) :
    BaseServiceViewModel<StartupViewModel.State>(connectivityModel), ResponseListener {

    // These are read once from `contentActions` at construction. They must stay above the `init`
    // block, because Kotlin runs initializers in declaration order and `init()` already uses
    // `pageNavigator`, `accountActions` and `configActions`.
    private val configActions: ConfigActions = contentActions.configActions
    private val accountActions: AccountActions = contentActions.accountActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    init {
        init()
    }

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }

    override fun init() {
        pageNavigator.clearCache()

        // A forced update wins over a pending language switch. Only the default branch clears the
        // account cache.
        if (accountActions.isForceAppUpdateEnabled()) {
            setState(State.CheckAppUpdate)
        } else if (configActions.configModel.isLanguageBeingSwitched) {
            setState(State.LanguageIsBeingChanged)
        } else {
            setState(State.Default)
            accountActions.clearCache()
        }
    }

    // The message and the state depend only on `errorMsg`. `code` and `responseCode` are ignored,
    // so every HTTP failure ends as `ServiceError`.
    override fun onError(errorMsg: String, code: Int, responseCode: HttpResponseCode) {
        messageError(errorMsg, State.ServiceError)
    }

    override fun onError(throwable: Throwable) {
        // The connectivity check comes first, so a `ScaleLegalNotAcceptedException` raised while
        // disconnected is reported as `Offline`, not as a policy state.
        if (isOffline || throwable is NoConnectivityException) {
            messageError(throwable.message, State.Offline)
        } else if (throwable is ScaleLegalNotAcceptedException) {
            messageError(throwable.message, State.ScalePolicyNotAccepted)
        } else {
            messageError(throwable.message, State.UnknownError)
        }
    }

    fun startUp() {
        // The flag is cleared right after the load chain is subscribed, while that chain is still
        // waiting out its delay, so a later `startUp` call takes one of the other branches.
        if (configActions.configModel.isLanguageBeingSwitched) {
            loadAppConfig()
            configActions.configModel.isLanguageBeingSwitched = false
        } else if (accountActions.isSessionAuthorized()) {
            autoSignIn()
        } else if (hasForceSignIn()) {
            messageSuccess(State.ForceSignIn)
        } else {
            loadAppConfig()
        }
    }

    fun loadAppVersionConfig() {
        // The tenant is parsed from the stored tenant string and picks the version config URL.
        // Fetch errors go to `onError(Throwable)`.
        val tenant = Tenant.fromString(accountActions.accountModel.currentTenant)
        (
            configActions.fetchAppVersionConfig(AppUpdateHelper.buildAppVersionConfigUrl(tenant.tenantName))
                .subscribeBy(
                    onError = this::onError,
                    onSuccess = this::onVersionConfigLoadSuccess
                )
        ).addToDisposables()
    }

    fun triggerAppReadyEventIfRequired() {
        // The flag is set before the event is created, so only the first call made while the flag
        // is false sends `APP_READY`.
        if (!analyticsActions.isAppReadyEventSent) {
            analyticsActions.isAppReadyEventSent = true
            analyticsActions.createAppEvent(AppEvent.Type.APP_READY)
        }
    }

    private fun onVersionConfigLoadSuccess(config: AppVersionConfig) {
        // An `IllegalArgumentException` from the update check goes to `onError`, which ends as
        // `UnknownError` unless the device is disconnected.
        try {
            checkAppUpdate(config)
        } catch (e: IllegalArgumentException) {
            onError(e)
        }
    }

    private fun loadAppConfig() {
        // The download model is set up first, then the app config is fetched, with subscription
        // delayed by `TIME_START_UP_DELAY` ms. The loaded config value is not used; success just
        // emits `Success`.
        compositeDisposable.add(
            downloadActions
                .initDownloadModel()
                .andThen(configActions.appConfig)
                .delaySubscription(TIME_START_UP_DELAY.toLong(), TimeUnit.MILLISECONDS)
                .subscribe(
                    { messageSuccess(State.Success) },
                    { this.handleError(it, null)}
                )
        )
    }

    private fun autoSignIn() {
        // The chain emits true only when sign-in and the later config load both succeed.
        // `onErrorResumeNext` sits after `flatMap`, so a config-load failure after a good sign-in
        // also reaches `handleAutoSignInOnError`. A recovered chain emits false, which leads to
        // plain `Success` with no `USER_IDENTIFIED` event.
        compositeDisposable.add(
            downloadActions
                .initDownloadModel()
                .andThen(accountActions.autoSignIn())
                .flatMap {
                    configActions.appConfig.map { true }
                }
                .onErrorResumeNext {
                    handleAutoSignInOnError(it).map { false }
                }
                .delaySubscription(TIME_START_UP_DELAY.toLong(), TimeUnit.MILLISECONDS)
                .doOnSuccess { signedIn ->
                          if (signedIn) analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null)
                }
                .subscribe(
                    { signedIn -> if (signedIn) onAutoSignInSuccess() else messageSuccess(State.Success) },
                    { this.handleError(it, null) }
                )
        )
    }

    private fun handleAutoSignInOnError(throwable : Throwable): Single<AppConfig> {
        // A connectivity error pauses all downloads and is re-emitted. A legal-policy error is
        // re-emitted as it is. Both then end in `handleError`. Any other error signs out, pauses
        // downloads, logs `USER_SIGNED_OUT` with detail true and loads config, so startup goes on
        // signed out.
        return when (throwable) {
            is NoConnectivityException -> downloadActions.pauseAll().andThen(Single.error(throwable))
            is ScaleLegalNotAcceptedException -> Single.error(throwable)
            else -> accountActions
                    .signOut(true)
                    .flatMapCompletable{
                        downloadActions.pauseAll()
                    }
                    .doOnComplete{
                        analyticsActions
                                .createUserEvent(
                                        UserEvent.Type.USER_SIGNED_OUT,
                                        AnalyticsUiModel().detail(true)
                                )
                    }
                    .andThen(configActions.appConfig)
        }
    }

    private fun onAutoSignInSuccess() {
        // SSO without profile management always gives `Success`. For example, SSO on, profile
        // management off and switching available gives `Success`, while SSO on, profile management
        // on and switching available gives `SwitchProfile`.
        messageSuccess(if (accountActions.isScaleSsoEnabled() && !accountActions.isProfileManagementEnabled()) {
            State.Success
        } else if (isSwitchProfileAvailable) {
            State.SwitchProfile
        } else {
            State.Success
        })
    }

    private val isSwitchProfileAvailable: Boolean
        get() = accountActions.isSwitchProfileAvailable()

    // Only `DISCONNECTED` counts as offline. Any other connectivity state lets errors fall through
    // to the type checks.
    private val isOffline: Boolean
        get() = connectivityModel.state === ConnectivityModel.State.DISCONNECTED

    private fun checkAppUpdate(config: AppVersionConfig) {
        // When updates are disabled the result is `AppUpdateChecked` without any version compare.
        // The required check runs before the available check, so if both helpers match,
        // `AppUpdateRequired` wins. Each update state carries the store URL and the alert resource
        // names from the Android entry.
        messageSuccess(when {
            config.versions.android.isUpdateEnabled -> when {
                AppUpdateHelper.isAppUpdateRequired(BuildConfig.VERSION_NAME, config.versions.android.minVersion) ->
                    State.AppUpdateRequired(config.versions.android.url,
                            config.versions.android.alertTitleResName,
                            config.versions.android.alertBodyResName,
                            config.versions.android.btnOpenStoreResName)

                AppUpdateHelper.isNewAppUpdateAvailable(BuildConfig.VERSION_NAME, config.versions.android.latestVersion) ->
                    State.AppUpdateAvailable(config.versions.android.url,
                            config.versions.android.alertTitleResName,
                            config.versions.android.alertBodyResName,
                            config.versions.android.btnOpenStoreResName,
                            config.versions.android.btnDismissResName)

                else -> State.AppUpdateChecked
            }
            else -> State.AppUpdateChecked
        })
    }

    private fun hasForceSignIn(): Boolean {
        return false
    }

    // The view observes these states. The update states hold resource names as strings, passed
    // straight through from the version config.
    sealed class State {
        object CheckAppUpdate : State()
        object Default : State()
        object Success : State()
        object ServiceError : State()
        object UnknownError : State()
        object SwitchProfile : State()
        object LanguageIsBeingChanged : State()
        object Offline : State()
        object ForceSignIn : State()
        object ScalePolicyNotAccepted : State()
        data class AppUpdateRequired(val playStoreUrl: String, val titleResId: String, val messageResId: String, val btnOpenStoreResId: String) : State()
        data class AppUpdateAvailable(val playStoreUrl: String, val titleResId: String, val messageResId: String, val btnOpenStoreResId: String, val btnDismissResId: String) : State()
        object AppUpdateChecked : State()
    }

    companion object {
        /**
         * The delay is in milliseconds and is applied through `delaySubscription` to both the
         * plain config load and the auto sign-in chain.
         */
        private const val TIME_START_UP_DELAY = 500
    }
}
