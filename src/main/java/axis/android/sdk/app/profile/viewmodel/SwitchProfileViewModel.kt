/*
 * Drives the profile-switch screen: it builds the selectable profile list, reacts to item taps and
 * PIN dialog results, and reports progress as State values through messageSuccess and
 * messageError. A tap either ends early (the profile is already active, or it is locked and needs
 * a PIN) or authorizes the chosen profile. After authorization the app config is reloaded, the
 * page cache is cleared and SUCCESS is emitted. The tapped profile is stored in profileUiModel so
 * onRequestPin can finish the switch once the PIN dialog closes.
 */
package axis.android.sdk.app.profile.viewmodel

import androidx.core.util.Pair
import axis.android.sdk.app.R
import axis.android.sdk.app.profile.util.ProfileUtils
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel.State
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel.State.*
import axis.android.sdk.app.templates.pageentry.account.model.ProfileItemConfigModel
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel.Type
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.util.StringUtils
import com.renrovo.scale.analytics.definition.event.UserEvent
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class SwitchProfileViewModel @Inject constructor(
    private val accountContentHelper: AccountContentHelper,
    contentActions: ContentActions,
    connectivityModel: ConnectivityModel
) :
    BaseServiceViewModel<State>(connectivityModel), ResponseListener {

    private val pageNavigator = contentActions.pageNavigator
    private val configActions = contentActions.configActions
    private val analyticsActions = contentActions.analyticsActions
    private var profileUiModel: ProfileUiModel? = null

    /**
     * This list is built once at construction from the helper's current profiles, all typed
     * SELECT, and every item tap is routed to onItemClick.
     */
    val profileItemConfigModel = ProfileItemConfigModel(
        ProfileUtils.getProfileUiModels(
            accountContentHelper.profiles,
            accountContentHelper.primaryProfileId,
            Type.SELECT
        ),
        R.layout.create_new_profile_item,
        R.layout.switch_profile_list_item,
        Action1 { onItemClick(it) }
    )

    enum class State {
        DEFAULT, SELECTION_IDENTICAL, SUCCESS, REQUEST_PIN, LOADING, SERVICE_ERROR, UNKNOWN_ERROR, OFFLINE;
    }

    /**
     * Evaluated once at construction, so this value does not follow later page-cache changes.
     */
    val isBackEnabled: Boolean = !pageNavigator.pageModel.isPageCacheEmpty

    val profileCount: Int = accountContentHelper.profiles.size

    init {
        init()
    }

    override fun init() {
        setState(State.DEFAULT)
    }

    override fun provideResponseHandler(): ResponseWrapper? {
        return ResponseWrapper(this, analyticsActions)
    }

    override fun onError(errorMsg: String, code: Int, responseCode: HttpResponseCode) {
        messageError(errorMsg, SERVICE_ERROR)
    }

    /**
     * Reports OFFLINE when the device is offline or the failure is a NoConnectivityException; any
     * other throwable becomes UNKNOWN_ERROR.
     */
    override fun onError(throwable: Throwable) {
        if (isOnline && throwable !is NoConnectivityException) {
            messageError(throwable.message, UNKNOWN_ERROR)
        } else {
            messageError(throwable.message, OFFLINE)
        }
    }

    /**
     * Acts only on a positive button with a non-empty PIN and a previously tapped profile that has
     * an id; otherwise nothing happens.
     */
    fun onRequestPin(pinPair: Pair<ButtonAction, String>) {
        if (pinPair.first == ButtonAction.POSITIVE && StringUtils.isNotNullNorEmpty(pinPair.second)) {
            profileUiModel?.let {
                profileUiModel?.profileId?.let { profileId ->
                    requestProfile(pinPair.second, profileId)
                }
            }
        }
    }

    fun createUserEvent(type: UserEvent.Type) {
        analyticsActions.createUserEvent(type, null)
    }

    /**
     * An authorization failure is sent to analytics and then still reaches onError. On success the
     * app config is fetched before onSuccess runs, and LOADING is emitted on subscription.
     */
    private fun requestProfile(pin: String?, profileId: String) {
        accountContentHelper.profileActions.authorizeProfile(pin, profileId)
            .doOnError { triggerAnalyticsErrorEvent(it) }
            .flatMap { configActions.appConfig }
            .doOnSubscribe { messageSuccess(LOADING) }
            .subscribe(
                {
                    onSuccess()
                },
                { onError(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun onItemClick(profileUiModel: ProfileUiModel) {
        this.profileUiModel = profileUiModel
        // Order matters here. The same profile with a non-empty page cache is reported as
        // SELECTION_IDENTICAL, while the same profile with an empty cache counts as SUCCESS
        // without any request. Only after those checks is the lock tested. An unlocked profile
        // with a null id does nothing.
        when {
            isSelectionIdentical(profileUiModel) -> messageSuccess(SELECTION_IDENTICAL)
            isStartupWithIdentical(profileUiModel) -> messageSuccess(SUCCESS)
            profileUiModel.isLocked -> messageSuccess(REQUEST_PIN)
            else -> profileUiModel.profileId?.let { profileId -> requestProfile(null, profileId) }
        }
    }

    private fun isStartupWithIdentical(profileUiModel: ProfileUiModel): Boolean {
        return profileUiModel.profileId == accountContentHelper.profileId
    }

    private fun isSelectionIdentical(profileUiModel: ProfileUiModel): Boolean {
        return (profileUiModel.profileId == accountContentHelper.profileId
            && !pageNavigator.pageModel.isPageCacheEmpty)
    }

    /**
     * Runs only after both authorization and the app-config reload have succeeded.
     */
    private fun onSuccess() {
        pageNavigator.clearCache()
        messageSuccess(SUCCESS)
    }

    private fun triggerAnalyticsErrorEvent(throwable: Throwable) {
        analyticsActions.createErrorEvent(AnalyticsUiModel().throwable(throwable))
    }
}
