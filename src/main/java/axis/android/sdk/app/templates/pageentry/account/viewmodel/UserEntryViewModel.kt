/*
 * Backs a user list page entry on top of the base user entry view model. It fetches the list's
 * items for the current list id, decides which profile changes should refresh the list, and
 * forwards item validation and click analytics to base-class methods. A mutable resolved flag is
 * kept here for callers to set and read, but nothing in this class changes it.
 */
package axis.android.sdk.app.templates.pageentry.account.viewmodel

import androidx.core.util.Pair

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemType
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.account.viewmodel.BaseUserEntryViewModel
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import io.reactivex.Single

class UserEntryViewModel(
    page: Page, pageEntry: PageEntry,
    listConfigHelper: ListConfigHelper,
    contentActions: ContentActions, playbackHelper: PlaybackHelper,
    accountContentHelper: AccountContentHelper
) :
    BaseUserEntryViewModel(
        page,
        pageEntry,
        listConfigHelper,
        contentActions,
        playbackHelper,
        accountContentHelper
    ) {

    /**
     * Starts as false and changes only through setTheListResolved.
     */
    private var isTheListResolved: Boolean = false
    fun isTheListResolved() = isTheListResolved
    fun setTheListResolved(value: Boolean) {
        isTheListResolved = value
    }

    fun getProfileName(): String {
        return accountContentHelper.profileUserName
    }

    /**
     * getListId() must return a non-null id, because the !! throws before any request is made.
     */
    fun getUserRelatedItemList(listParams: ListParams): Single<ItemList> {
        return accountContentHelper.getUserRelatedItemList(
            getListId()!!,
            listParams
        )
    }

    /**
     * Picks the profile actions that matter for each list kind. Bookmarks react to add and remove,
     * and both watched and continue-watching react to watched and watched-trailer. Any other list
     * type ignores every action, and so does a mismatch, so BOOKMARK_ADD on a WATCHED list returns
     * false.
     */
    override fun isEligibleForProfileUpdates(action: ProfileModel.Action): Boolean {
        return when (listItemType) {
            ListItemType.BOOKMARKS -> action == ProfileModel.Action.BOOKMARK_ADD ||
                    action == ProfileModel.Action.BOOKMARK_REMOVE

            ListItemType.WATCHED -> action == ProfileModel.Action.WATCHED ||
                    action == ProfileModel.Action.WATCHED_TRAILER
            ListItemType.CONTINUE_WATCHING -> action == ProfileModel.Action.WATCHED ||
                    action == ProfileModel.Action.WATCHED_TRAILER

            else -> false
        }
    }

    fun validateContent(
        itemSummary: ItemSummary,
        contentValidateListener: Action2<Boolean, Pair<Boolean, String?>>
    ) {
        // Hands the item's watch path and its path to the base validation, along with the listener
        // that receives the outcome.
        validatePlaybackContent(
            itemSummary, contentValidateListener,
            itemSummary.watchPath, itemSummary.path
        )
    }

    fun triggerItemEvent(itemSummary: ItemSummary) {
        // The click event carries the list's image type, taken from the base class.
        triggerItemClickEvent(itemSummary, listItemImageType)
    }
}
