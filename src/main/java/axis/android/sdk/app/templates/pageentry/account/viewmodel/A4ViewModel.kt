/*
 * Backs the account page's profile list. It builds the profile rows, routes each click to the
 * create or edit screen, and holds back editing of locked profiles until a PIN is given. A locked
 * edit click is emitted on requestPin so a subscriber can collect a PIN and pass it to
 * validatePin. validatePin opens the edit screen only after the helper's check completes, and
 * sends an analytics error event if the check fails.
 */
package axis.android.sdk.app.templates.pageentry.account.viewmodel

import axis.android.sdk.app.R
import axis.android.sdk.app.profile.util.ProfileUtils
import axis.android.sdk.app.templates.pageentry.account.model.ProfileItemConfigModel
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable

class A4ViewModel(page: Page, pageEntry: PageEntry, contentActions: ContentActions, accountContentHelper: AccountContentHelper) : AccountEntryViewModel(page, pageEntry, contentActions, accountContentHelper) {

    /**
     * A new model is built on every read, so each access pulls the current profiles from the
     * helper again; row clicks are routed back into onItemClick.
     */
    val profileItemConfigModel: ProfileItemConfigModel
        get() = ProfileItemConfigModel(profileUiModels, R.layout.create_new_profile_item,
                R.layout.profile_list_item
        ) {profileUiModel: ProfileUiModel -> onItemClick(profileUiModel) }
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    /**
     * PublishRelay keeps no value for later, so only subscribers present at click time receive the
     * locked profile.
     */
    val requestPin = PublishRelay.create<ProfileUiModel>()

    private fun openCreateProfile() {
        openPage(Screen.forPageKey(PageKey.ACCOUNT_PROFILE_ADD))
    }

    private fun openEditProfile(profileUiModel: ProfileUiModel) {
        // profileId must be non-null here, or the `!!` throws NullPointerException before
        // navigation.
        val queryParams = mapOf("profile_id" to profileUiModel.profileId!!)
        val screen = Screen.forPageKey(PageKey.ACCOUNT_PROFILE_EDIT, false, queryParams)
        pageNavigator.changePage(screen)

        // Sends a static page-viewed event for the edit route after the page change.
        analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC,
                AnalyticsUiModel().pageRoute(getPageRoute(screen)))
    }

    /**
     * Any type other than CREATE or EDIT throws IllegalStateException.
     */
    fun onItemClick(profileUiModel: ProfileUiModel) {
        when (profileUiModel.profileType) {
            ProfileUiModel.Type.CREATE -> openCreateProfile()
            // A locked profile asks for its PIN unless an account view model is present and SSO is on
            ProfileUiModel.Type.EDIT -> if (!profileUiModel.isLocked || accountViewModel?.isScaleSsoEnabled == true) {
                openEditProfile(profileUiModel)
            } else {
                requestPin.accept(profileUiModel)
            }
            else -> throw IllegalStateException("itemClickListener for unknown profile type")
        }
    }

    /**
     * Nothing runs until subscribed; doOnError only records the analytics event, so the error
     * still reaches the subscriber.
     */
    fun validatePin(pin: String, profileUiModel: ProfileUiModel): Completable {
        return accountContentHelper!!.validatePin(pin, profileUiModel.profileId!!)
                .doOnError { throwable -> triggerAnalyticsErrorEvent(throwable) }
                .doOnComplete { openEditProfile(profileUiModel) }
    }

    private val profileUiModels: MutableList<ProfileUiModel>
        private get() {
            // Every existing profile becomes an EDIT row.
            val profileUiModels = ProfileUtils.getProfileUiModels(accountContentHelper!!.profiles
                    , accountContentHelper!!.primaryProfileId, ProfileUiModel.Type.EDIT).toMutableList()

            // With SSO on and profile management off, the list has no create row; otherwise the
            // CREATE row is appended last.
            if (accountContentHelper?.isScaleSsoEnabled == true && !accountContentHelper!!.isProfileManagementEnabled) {
                return profileUiModels
            }

            profileUiModels.add(ProfileUiModel(profileType = ProfileUiModel.Type.CREATE))
            return profileUiModels
        }

    private fun triggerAnalyticsErrorEvent(throwable: Throwable) {
        analyticsActions.createErrorEvent(AnalyticsUiModel().page(page).throwable(throwable))
    }
}
