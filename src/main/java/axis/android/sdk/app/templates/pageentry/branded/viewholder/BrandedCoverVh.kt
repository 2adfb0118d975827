/*
 * Shows a list entry whose item list begins with a header added by the view model. It reports
 * interactions using the header's image type.
 */
package axis.android.sdk.app.templates.pageentry.branded.viewholder

import androidx.fragment.app.Fragment
import axis.android.sdk.app.databinding.ListEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.templates.pageentry.branded.viewmodel.BrandedCoverViewModel

/**
 * Provides the branded cover view holder
 */

class BrandedCoverVh : ListEntryViewHolder<BrandedCoverViewModel> {

    constructor(
        binding: ListEntryViewHolderBinding,
        fragment: Fragment,
        brandedCoverViewModel: BrandedCoverViewModel
    ) : super(binding, fragment, brandedCoverViewModel)

    /**
     * The header is added before base population, so the list that gets built includes it.
     */
    override fun populate() {
        entryVm.addHeaderToItemList()
        super.populate()
    }

    /**
     * Uses the header image type rather than the base class's default when reporting the
     * interaction.
     */
    override fun triggerEntryEvent() {
        entryVm.triggerEntryInteractedEvent(entryVm.headerImageType)
    }
}
