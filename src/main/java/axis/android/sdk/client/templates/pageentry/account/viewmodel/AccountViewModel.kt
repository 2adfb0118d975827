/*
 * Gathers profile, account, auth, navigation and analytics actions from one ContentActions and
 * exposes them to account page entries as properties and Rx Single or Completable calls. The
 * public properties are custom getters, so each access reads the underlying action or model again
 * instead of returning a stored value. resolveItemList picks the profile list request for a list
 * type. authorizeProfile chains a profile token request, an account reload and a profile reload,
 * in that order. The analytics helpers attach the navigator's current page route to error events.
 */
package axis.android.sdk.client.templates.pageentry.account.viewmodel

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.auth.AuthActions
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListItemType
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.Account
import axis.android.sdk.service.model.AccountTokenRequest
import axis.android.sdk.service.model.AccountUpdateRequest
import axis.android.sdk.service.model.ChangePinRequest
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.ProfileSummary
import axis.android.sdk.service.model.ProfileTokenRequest

import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Single

import java.util.ArrayList

@Suppress("TooManyFunctions")
class AccountViewModel(contentActions: ContentActions) {
    private val profileActions: ProfileActions = contentActions.profileActions
    private val accountActions: AccountActions = contentActions.accountActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator
    /**
     * Resolved through accountActions rather than directly from contentActions.
     */
    private val authActions: AuthActions = accountActions.authActions
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    /**
     * Read through profileModel on every access, so it follows whatever profile the model
     * currently holds.
     */
    val profileUserName: String?
        get() = profileModel.getProfileName()

    val isAuthorized: Boolean
        get() = accountActions.isAuthorized()

    val profileUpdates: PublishRelay<ProfileModel.Action>
        get() = profileModel.updateAction

    val primaryProfileId: String
        get() = accountModel.primaryProfileId

    val profiles: List<ProfileSummary>
        get() = accountModel.profiles

    val accountUpdates: PublishRelay<AccountModel.Action>
        get() = accountModel.updateAction

    /**
     * Each access calls profileActions.getProfile() again and returns that new Single.
     */
    val userProfile: Single<ProfileDetail>
        get() = profileActions.getProfile()

    /**
     * Read synchronously from the profile model, and null when the model holds no profile.
     */
    val currentProfile: ProfileDetail?
        get() = profileActions.getProfileModel().profile

    val account: Single<Account>
        get() = accountActions.getAccount()

    val isSettingTokenAvailable: Boolean
        get() = accountActions.sessionManager.isSettingsTokenAvailable()

    val isScaleSsoEnabled: Boolean
        get() = accountActions.isScaleSsoEnabled()

    val isScaleProfileManagementEnabled: Boolean
        get() = accountActions.isProfileManagementEnabled()

    /**
     * May be null, and is passed to analytics as it is.
     */
    private val pageRoute: PageRoute?
        get() = pageNavigator.pageModel.pageRoute

    private val profileModel: ProfileModel
        get() = profileActions.getProfileModel()

    private val accountModel: AccountModel
        get() = accountActions.accountModel

    /**
     * Null or unmapped types give a Single.error with IllegalStateException instead of throwing,
     * so callers see the failure through onError. LIBRARY maps to a Single that never completes.
     */
    fun resolveItemList(listItemType: ListItemType?, listParams: ListParams): Single<ItemList> {
        return when (listItemType) {
            ListItemType.BOOKMARKS -> loadBookmarksList(listParams)
            ListItemType.WATCHED -> loadWatchedList(listParams)
            ListItemType.CONTINUE_WATCHING -> loadContinueWatchingList(listParams)
            ListItemType.RATED -> loadRatingsList(listParams)
            ListItemType.LIBRARY -> loadLibraryList()
            else -> Single.error(IllegalStateException("List item type is invalid"))
        }
    }

    /**
     * Whatever ListItemType.fromString yields for the id, including null, goes through
     * resolveItemList, so an unmatched id ends in the error Single there.
     */
    fun getUserRelatedItemList(listId: String, listParams: ListParams): Single<ItemList> {
        return resolveItemList(ListItemType.fromString(listId), listParams)
    }

    /**
     * Authorizes with a CATALOG-scoped session token request, then refetches the account and then
     * the profile. The results of the first two steps are discarded. Any failure ends the chain
     * with that error and skips the later steps.
     */
    fun authorizeProfile(profileId: String, pin: String?): Single<ProfileDetail> {
        return authActions.authorizeProfile(createProfileTokenRequest(profileId, pin))
                .flatMap { accountActions.getAccount() }
                .flatMap { profileActions.getProfile() }
    }

    fun getAccountToken(accountTokenRequest: AccountTokenRequest?): Single<List<AccessToken>> {
        // The !! throws NullPointerException at call time for a null request, before any Single
        // exists.
        return accountActions.getAccountToken(accountTokenRequest!!)
    }

    fun createPin(changePinRequest: ChangePinRequest): Completable {
        return accountActions.changePin(changePinRequest)
    }

    fun updateAccount(accountUpdateRequest: AccountUpdateRequest?): Completable {
        // As with getAccountToken, a null request fails synchronously through !! rather than
        // through the Completable.
        return accountActions.updateAccount(accountUpdateRequest!!)
    }

    fun triggerAnalyticsErrorEvent(throwable: Throwable?) {
        // Both the route and the throwable may be null when they are put into the model.
        analyticsActions.createErrorEvent(AnalyticsUiModel().pageRoute(pageRoute).throwable(throwable))
    }

    fun createUserEvent(type: UserEvent.Type?) {
        // A null type throws here; the second argument is always sent as null.
        analyticsActions.createUserEvent(type!!, null)
    }

    private fun loadBookmarksList(listParams: ListParams): Single<ItemList> {
        return profileActions.getBookmarksList(listParams)
    }

    private fun loadWatchedList(listParams: ListParams): Single<ItemList> {
        return profileActions.getWatchedList(listParams)
    }

    private fun loadContinueWatchingList(listParams: ListParams): Single<ItemList> {
        return profileActions.getContinueWatchingList(listParams)
    }

    private fun loadRatingsList(listParams: ListParams): Single<ItemList> {
        return profileActions.getRatingsList(listParams)
    }

    private fun loadLibraryList(): Single<ItemList> {
        // Never emits or terminates, so a LIBRARY subscription stays pending until it is disposed.
        return Single.never()
    }

    /**
     * Always requests the single CATALOG scope with a SESSION cookie. A null pin is passed through
     * unchanged.
     */
    private fun createProfileTokenRequest(profileId: String, pin: String?): ProfileTokenRequest {
        val scopes = ArrayList<ProfileTokenRequest.ScopesEnum>()
        scopes.add(ProfileTokenRequest.ScopesEnum.CATALOG)
        val request = ProfileTokenRequest()
        request.profileId(profileId)
        request.pin(pin)
        request.setScopes(scopes)
        request.setCookieType(ProfileTokenRequest.CookieTypeEnum.SESSION)
        return request
    }

}
