/*
 * Abstract base for list entries tied to the signed-in user, adding an AccountContentHelper to
 * ListEntryViewModel. The authorization state is read once, when the object is built, and kept.
 * Row validity therefore stays fixed for the life of the instance, even if the user later signs in
 * or out. Subclasses decide through isEligibleForProfileUpdates which profile model actions
 * concern them, and profileUpdates passes on the helper's relay.
 */
package axis.android.sdk.client.templates.pageentry.account.viewmodel

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.jakewharton.rxrelay2.PublishRelay

abstract class BaseUserEntryViewModel(page: Page,
                                      pageEntry: PageEntry,
                                      listConfigHelper: ListConfigHelper,
                                      contentActions: ContentActions,
                                      playbackHelper: PlaybackHelper,
                                      protected val accountContentHelper: AccountContentHelper) : ListEntryViewModel(page, pageEntry, listConfigHelper, contentActions, playbackHelper) {

    /**
     * Captured once at construction; later changes to the helper's state are not reflected by
     * isAuthorized.
     */
    private val authorized: Boolean = accountContentHelper.isAuthorized

    val profileUpdates: PublishRelay<ProfileModel.Action>
        get() = accountContentHelper.profileUpdates

    abstract fun isEligibleForProfileUpdates(action: ProfileModel.Action): Boolean

    override val isAuthorized: Boolean get() {
        return authorized
    }

    /**
     * Hides the row when the user was not authorized at construction time.
     */
    override fun isRowEntryValid(): Boolean {
        return isAuthorized
    }

    /**
     * Resolves the path with Screen.forPath and hands the result to the page navigator.
     */
    fun openPage(path: String) {
        pageNavigator.changePage(Screen.forPath(path))
    }
}
