/*
 * Backs an account page entry by exposing account flags and profile text read from the account
 * content helper, and by routing account actions either to pages or to a remote delete request.
 * Most navigation goes through openPage, which changes the page and then records a static
 * page-viewed browse event. The single sign-on branches instead build a static route by hand and
 * navigate directly, without that event. The flag queries assert that the helper is non-null,
 * while the text getters fall back to an empty string.
 */
package axis.android.sdk.app.templates.pageentry.account.viewmodel

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.client.templates.pageentry.account.viewmodel.BaseAccountEntryViewModel
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.PageSummary

import com.renrovo.android.iam.scale.models.PolicyType
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable

open class AccountEntryViewModel(
    page: Page, pageEntry: PageEntry,
    contentActions: ContentActions, accountContentHelper: AccountContentHelper
) : BaseAccountEntryViewModel(page, pageEntry, contentActions, accountContentHelper) {

    /**
     * Each of these three getters has no backing field, so it reads through contentActions again
     * on every access instead of caching the result.
     */
    private val profileActions: ProfileActions
        get() {
            return contentActions.profileActions
        }

    private val scaleAccountActions: ScaleAccountActions
        get() {
            return contentActions.scaleActions.scaleAccountActions
        }

    private val analyticsActions: AnalyticsActions
        get() {
            return contentActions.analyticsActions
        }

    fun isPinEnabled(): Boolean {
        // The !! throws if the helper passed to the base class is null; isScaleSsoEnabled and
        // getAccountUpdates below do the same.
        return accountContentHelper!!.isPinEnabled
    }

    fun getAccountUpdates(): PublishRelay<AccountModel.Action> {
        return accountContentHelper!!.accountUpdates
    }

    fun isScaleSsoEnabled(): Boolean {
        return accountContentHelper!!.isScaleSsoEnabled
    }

    fun isDeleteAccountAvailable(): Boolean {
        // Deletion is offered only when both checks hold, so a secondary profile with deletion
        // enabled gets false. isPrimaryProfile runs first, so its null assertions fire even when
        // deletion is disabled.
        return isPrimaryProfile() && accountContentHelper!!.isDeleteAccountEnabled
    }

    private fun isPrimaryProfile(): Boolean {
        val helper = accountContentHelper!!
        val profileId = profileActions.getProfileModel().getProfileId()
        // The current profile id must be non-null, because the !! throws otherwise.
        return helper.isPrimaryProfile(profileId!!)
    }

    fun getUserName(): String {
        // A missing helper or a missing value yields an empty string instead of null, and the
        // three getters below follow the same rule.
        return accountContentHelper?.profileUserName ?: ""
    }

    fun getEmail(): String {
        return accountContentHelper?.email ?: ""
    }

    fun getPlan(): String {
        return accountContentHelper?.planTitle ?: ""
    }

    fun getPlanExpiration(): String {
        return accountContentHelper?.planExpiration ?: ""
    }

    fun openChangePasswordPage() {
        // Without single sign-on, the built-in change-password page opens through openPage and
        // records the browse event. With it, the managed-account static page opens on the
        // change-password policy.
        if (!isScaleSsoEnabled()) {
            openPage(Screen.forPageKey(PageKey.ACCOUNT_CHANGE_PASSWORD))
        } else {
            openScaleManageAccountPage(PolicyType.CHANGE_PASSWORD)
        }
    }

    fun openChangePinPage() {
        openPage(Screen.forPageKey(PageKey.ACCOUNT_PROFILE_CHANGE_PIN))
    }

    fun openManageAccount() {
        openPage(Screen.forPageKey(PageKey.ACCOUNT_PROFILE_EDIT))
    }

    fun openAccountPreferencesPage() {
        openPage(Screen.forPageKey(PageKey.ACCOUNT_PREFERENCES))
    }

    fun openChangeEmail() {
        if (!isScaleSsoEnabled()) {
            openManageAccount()
        } else {
            // Under single sign-on, an email change asks for an app restart after the update.
            // Without single sign-on, it simply opens the profile edit page.
            openScaleManageAccountPage(PolicyType.CHANGE_EMAIL, true)
        }
    }

    fun deleteAccount(): Completable {
        // The write token request must finish first, because andThen subscribes to the deletion
        // only after the token request completes. An error from either step ends the returned
        // Completable with that error.
        return scaleAccountActions.requestWriteToken()
            .andThen(scaleAccountActions.deleteAccount())
    }

    fun openPage(screen: Screen) {
        // Navigation happens first, and the browse event then carries the route resolved for the
        // same screen, which may be null.
        pageNavigator.changePage(screen)
        analyticsActions.createBrowseEvent(
            BrowseEvent.Type.PAGE_VIEWED_STATIC,
            AnalyticsUiModel()
                .pageRoute(getPageRoute(screen))
        )
    }

    fun getPageRoute(screen: Screen): PageRoute? {
        return contentActions.pageNavigator.getPageRoute(screen)
    }

    /**
     * The route describes a static system page keyed by the managed-account page key, and the
     * static template is set both on the summary and on the route itself.
     */
    private fun openScaleManageAccountPage(policyType: PolicyType, restartAppOnUpdate: Boolean = false) {
        val pageKey = StaticPage.SCALE_MANAGE_ACCOUNT.toString()
        val pageRoute = PageRoute(
            PageSummary().isStatic(true)
                .isSystemPage(true)
                .key(pageKey)
                .template(PageTemplate.STATIC_TEMPLATE.toString()),
            pageKey,
            null,
            null,
            PageTemplate.STATIC_TEMPLATE.toString()
        )
        // Passed to the static page: which policy to open and whether to restart the app after an update
        pageRoute.extras = Triple(policyType, restartAppOnUpdate, null)
        // The prepared route goes straight to the navigator, so unlike openPage no browse event is
        // recorded here.
        contentActions.pageNavigator.changePageWithRoute(pageKey, false, pageRoute)
    }
}
