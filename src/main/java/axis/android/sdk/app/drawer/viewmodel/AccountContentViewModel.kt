/*
 * Exposes account-related state and actions to the drawer, forwarding most calls to
 * AccountContentHelper. It also works out which account content list to show from the navigation
 * config's account entry. getAccount returns an account only when navigation is loaded and the
 * helper reports the user authorized. So getAccountContentType, hasAccountContent and
 * getAccountContentImageType fall back to null, false and the poster image type when signed out.
 * lookupActiveContent then asks the helper to resolve the current list type with the caller's
 * paging parameters.
 */
package axis.android.sdk.app.drawer.viewmodel

import axis.android.sdk.app.profile.util.ProfileUtils
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListItemType
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemList

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Single

import javax.inject.Singleton

@Singleton
class AccountContentViewModel(
        val contentActions: ContentActions,
        private val accountContentHelper: AccountContentHelper
) {

    companion object {
        /**
         * Image type used when the account has no supported content list or when the account does
         * not name an image type.
         */
        val DEFAULT_IMAGE_TYPE: ImageType = ImageType.fromString("poster")
    }

    private val configActions: ConfigActions = contentActions.configActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator

    /**
     * True only when the account's list id maps to bookmarks, continue watching or watched; it is
     * false when signed out or when navigation is missing.
     */
    fun hasAccountContent(): Boolean {
        val accountContentType = getAccountContentType()
        return accountContentType != null && isAccountContentSupported(accountContentType)
    }

    fun getProfileUpdates(): PublishRelay<ProfileModel.Action> = accountContentHelper.profileUpdates

    fun getAccountUpdates(): PublishRelay<AccountModel.Action> = accountContentHelper.accountUpdates

    fun getProfileUserName() = accountContentHelper.profileUserName

    fun getProfileEmail() = accountContentHelper.email

    fun isScaleSsoEnabled() = accountContentHelper.isScaleSsoEnabled

    fun isScaleProfileManagementEnabled(): Boolean = accountContentHelper.isProfileManagementEnabled

    fun navigateTo(screen: Screen) = pageNavigator.changePage(screen)

    fun requestSignIn() = accountContentHelper.requestSignIn()

    fun requestRegistration() = accountContentHelper.requestRegistration()

    fun requestSwitchProfile() = accountContentHelper.requestSwitchProfile()

    fun isSwitchProfileAvailable() = accountContentHelper.isSwitchProfileAvailable

    fun isAuthorized() = accountContentHelper.isAuthorized

    fun getShortProfileUserName(): String {
        // A null user name becomes an empty string, so getInitials always gets a non-null
        // argument.
        return ProfileUtils.getInitials(accountContentHelper.profileUserName ?: "")
    }

    fun lookupActiveContent(listParams: ListParams?): Single<ItemList> {
        // Both `!!` throw NullPointerException when there is no account content type or listParams
        // is null, so this expects hasAccountContent() to be true.
        return accountContentHelper.resolveItemList(getAccountContentType()!!, listParams!!)
    }

    fun getDefaultListParams(): ListParams {
        // The list id is the content type's string form; the parameters ask for the first page
        // with 12 items.
        val params = ListParams(getAccountContentType().toString())
        params.page = 1
        params.pageSize = 12
        return params
    }

    private fun isAccountContentSupported(listType: ListItemType): Boolean {
        return listType == ListItemType.BOOKMARKS
                || listType == ListItemType.CONTINUE_WATCHING
                || listType == ListItemType.WATCHED
    }

    fun getAccountContentType(): ListItemType? {
        return getAccount()?.let {
            // A type is looked up only when the account has a content list; otherwise the result
            // is null.
            if (it.content?.list != null) ListItemType.fromString(it.content.list.id) else null
        }
    }

    fun getAccountContentImageType(): ImageType {
        val imageTypeId = getAccount()?.content?.imageType
        // The configured image type is ignored unless the list is supported, so an account with an
        // unsupported list id still gets DEFAULT_IMAGE_TYPE.
        val imageTypeIdString = if (hasAccountContent()) imageTypeId else null
        return imageTypeIdString?.let { ImageType.fromString(it) } ?: DEFAULT_IMAGE_TYPE
    }

    /**
     * Null unless the navigation config is loaded and the helper reports the user authorized.
     */
    fun getAccount() = if (configActions.getNavigation() != null && accountContentHelper.isAuthorized) {
        configActions.getNavigation()!!.account
    } else {
        null
    }
}
