/*
 * Builds a list entry row whose items are drawn by Tx1ListItemAdapter. populate makes the row
 * layout and a new adapter only on the first call, or again when the view model reports the
 * adapter as updatable.
 */
package axis.android.sdk.app.templates.pageentry.standard.viewholder

import androidx.fragment.app.Fragment

import axis.android.sdk.app.databinding.Tx1ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.standard.adapter.Tx1ListItemAdapter
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel

class Tx1ViewHolder(binding: Tx1ViewHolderBinding, fragment: Fragment, viewModel: ListEntryViewModel) : ListEntryViewHolder<ListEntryViewModel>(binding, fragment, viewModel) {

    private var listRowItemAdapter: Tx1ListItemAdapter? = null

    override fun populate() {
        // Example: on the second bind with isAdapterUpdatable false the existing adapter is kept
        // and nothing is rebound.
        if (entryVm.isAdapterUpdatable || listRowItemAdapter == null) {
            bindRowLayout()
            bindItemAdapter()
        }
    }

    override fun bindItemAdapter() {
        val listItemConfigHelper = entryVm.listItemConfigHelper
        // Requires the view model's item list and config helper to be non-null, or this throws.
        listRowItemAdapter = Tx1ListItemAdapter(pageFragment, entryVm.itemList!!, listItemConfigHelper!!, entryVm.contentActions)
        listEntryView.adapter = listRowItemAdapter
    }
}
