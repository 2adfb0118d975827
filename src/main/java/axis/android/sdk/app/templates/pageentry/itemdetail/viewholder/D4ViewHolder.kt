/*
 * Binds a list entry whose item clicks both fire an analytics click event and start a playback
 * check, and ties the row's loading indicator to that check. The constructor installs onItemClick
 * as the click listener on the view model's list item config helper. Each click reports its result
 * back through a callback to postContentValidation, which shows the progress bar only while the
 * content is not validated.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import androidx.fragment.app.Fragment
import axis.android.sdk.app.databinding.D4EntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.show

/**
 * The class D4ViewHolder
 * <p>
 * This class extends ListEntryViewHolder, implement superclass method and callback listeners
 */
class D4ViewHolder(private val binding: D4EntryViewHolderBinding, fragment: Fragment,
                   listEntryViewModel: ListEntryViewModel)
    : ListEntryViewHolder<ListEntryViewModel>(binding, fragment, listEntryViewModel) {

    init {
        // When listItemConfigHelper is null, no listener is installed and taps never reach
        // onItemClick.
        listEntryViewModel.listItemConfigHelper?.itemClickListener = Action1(this::onItemClick)
    }

    /**
     * Click callback for list item click event .
     */
    fun onItemClick(itemSummary: ItemSummary) {
        // The click event is sent first, before validation starts, so it is reported whatever the
        // validation result is.
        entryVm.triggerItemClickEvent(itemSummary, entryVm.listItemImageType)
        entryVm.validatePlaybackContent(itemSummary, { isValidated, _ ->
            postContentValidation(isValidated!!)
        }, itemSummary.watchPath, itemSummary.path)
    }

    private fun postContentValidation(isValidated: Boolean) {
        // Inverted flag: false shows the spinner, true hides it.
        binding.pbItemLoad.show(!isValidated)
    }

}
