/*
 * Drives one row of a page that shows items tied to the signed-in user, in either an
 * account-header layout or a plain user-list layout. On `prePopulate` the row binds its header,
 * then fetches items or reuses an already resolved list. It listens to profile updates to refetch
 * or rename. The list container stays hidden until the view model reports a non-empty list. Clicks
 * on playable items go through content validation before a page opens.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.AccountHeaderViewHolderBinding
import axis.android.sdk.app.databinding.UserListEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.account.viewmodel.UserEntryViewModel
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.content.listentry.ListItemType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import com.renrovo.scale.analytics.definition.event.ItemEvent
import io.reactivex.rxkotlin.addTo

class UserEntryViewHolder(
        private val viewWrapper: ViewWrapper,
        fragment: Fragment,
        userEntryViewModel: UserEntryViewModel
) : ListEntryViewHolder<UserEntryViewModel>(viewWrapper, fragment, userEntryViewModel) {

    /**
     * Greeting prefix is read once at construction and is prefixed to the profile name each time
     * the name is refreshed.
     */
    private val greetings = itemView.context.getString(R.string.txt_profile_name_prefix)

    init {
        // The click handler is registered only when the config helper exists; with no helper, item
        // clicks never reach `onItemClick`.
        userEntryViewModel.listItemConfigHelper?.itemClickListener = Action1(::onItemClick)
        // The row starts hidden, so an unresolved or empty list never flashes an empty container.
        viewWrapper.listContainer.hide()
        hideRowLayoutWithEmptyList()

    }

    override fun populate() {
        // A size of zero hides the row again, so a refetch that empties the list collapses a row
        // that was visible.
        if (entryVm.getActualListSize() > 0) {
            viewWrapper.listContainer.show()
            showRowLayoutWithListData()
            bindItemAdapter()
        } else {
            viewWrapper.listContainer.hide()
            hideRowLayoutWithEmptyList()
        }
    }

    override fun bindRowLayout() {
        super.bindRowLayout()
        updateProfileName()
    }

    /**
     * The row layout is bound before any data, so the profile name shows even while the fetch is
     * pending.
     */
    override fun prePopulate() {
        bindRowLayout()

        // Once `onItemListUpdate` marks the list resolved, a later `prePopulate` reuses the stored
        // list instead of fetching again.
        if (!entryVm.isTheListResolved()) {
            updateItemList()
        } else {
            populate()
        }

        entryVm
                .profileUpdates
                .subscribe(::handleProfileUpdate)
                .addTo(compositeDisposable)

    }

    fun onItemClick(itemSummary: ItemSummary) {
        val itemType = itemSummary.type

        // The item event fires for every click, before routing by type.
        entryVm.triggerItemEvent(itemSummary)

        when (itemType) {
            ItemSummary.TypeEnum.MOVIE,
            ItemSummary.TypeEnum.EPISODE,
            ItemSummary.TypeEnum.PROGRAM,
            ItemSummary.TypeEnum.TRAILER -> validateItemClickAction(itemSummary)
            else -> entryVm.openPage(itemSummary.path)
        }
    }

    /**
     * A null action falls to the `else` branch and is only logged.
     */
    private fun handleProfileUpdate(action: ProfileModel.Action?) {
        when (action) {
            ProfileModel.Action.WATCHED,
            ProfileModel.Action.BOOKMARK_ADD,
            ProfileModel.Action.BOOKMARK_REMOVE -> if (entryVm.isEligibleForProfileUpdates(action)) {
                updateItemList()
            }
            ProfileModel.Action.CURRENT_PROFILE_UPDATED -> updateProfileName()
            else -> AxisLogger.instance().i("$action not supported currently")
        }
    }

    private fun updateItemList() {
        // The fixed arguments 1 and 12 are passed to the view model for every fetch of this row.
        val defaultListParams = entryVm.getDefaultListParams(1, 12)

        if (entryVm.isAuthorized) {
            entryVm
                    .getUserRelatedItemList(defaultListParams)
                    .subscribe({ itemList -> onItemListUpdate(itemList) }, { throwable -> onItemListUpdateError(throwable) })
                    .addTo(compositeDisposable)
        } else {
            // A signed-out user gets a hidden row and no request.
            hideRowLayoutWithEmptyList()
        }
    }

    private fun onItemListUpdate(itemList: ItemList) {
        // The list is flagged resolved before `populate`, which reads the updated list size.
        entryVm.setTheListResolved(true)
        entryVm.updateItemList(itemList)
        populate()
    }


    private fun onItemListUpdateError(throwable: Throwable) {
        // Failures are only logged; the row keeps whatever it showed before.
        AxisLogger.instance().e("Error updating item list", throwable)
    }

    private fun validateItemClickAction(itemSummary: ItemSummary) {
        // Only watched and continue-watching lists validate content; other lists open the item
        // path directly.
        when (entryVm.listItemType) {
            ListItemType.WATCHED,
            ListItemType.CONTINUE_WATCHING -> {
                entryVm.validateContent(itemSummary) { validated, fallbackWithPath ->
                    fallbackWithPath?.let {
                        // The `!!` calls throw if the callback gives a null `validated` flag or a
                        // null pair element.
                        postContentValidation(validated!!, Pair(it.first!!, it.second!!))
                    } ?: AxisLogger.instance().wtf("validateItemClickAction::fallbackWithPath is null")
                }
                // The watched event is sent right after `validateContent` is called, without
                // waiting for its callback.
                entryVm.triggerItemEvent(ItemEvent.Type.ITEM_WATCHED, itemSummary)
            }
            else -> entryVm.openPage(itemSummary.path)
        }
    }

    private fun postContentValidation(validated: Boolean, fallbackWithPath: Pair<Boolean, String>?) {
        viewWrapper.progressBar.show(!validated)
        fallbackWithPath?.let {
            // The fallback path opens only when the pair's first value is true.
            if (it.first == true) {
                entryVm.openPage(it.second)
            }
        }
    }

    private fun updateProfileName() {
        // The user-list layout has no name view, so this call does nothing there.
        viewWrapper.profileName?.setTextWithVisibility(greetings + " " + entryVm.getProfileName(), true)
    }


    /**
     * Presents the two different layouts as one set of views, so the holder code does not depend
     * on which binding built it.
     */
    class ViewWrapper private constructor(
            private val rootView: View,
            val profileName: TextView?,
            val listContainer: View,
            val progressBar: ProgressBar
    ) : ViewBinding {
        override fun getRoot(): View = rootView


        companion object {
            fun fromBinding(binding: AccountHeaderViewHolderBinding) =
                    ViewWrapper(
                            binding.root,
                            binding.txtProfileName,
                            binding.listEntryContainer.root,
                            binding.listEntryContainer.pbItemLoad
                    )

            /**
             * Plain user lists get no profile name view, and their container is the binding's own
             * container view.
             */
            fun fromBinding(binding: UserListEntryViewHolderBinding) =
                    ViewWrapper(
                            binding.root,
                            null,
                            binding.listEntryContainer,
                            binding.pbItemLoad
                    )
        }
    }
}
