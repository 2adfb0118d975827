/*
 * Row view holder that shows a titled, horizontally scrolling strip of people. registerViewItems
 * inflates the layout, attaches it under itemView and sets up a single-row horizontal grid;
 * bindPageEntry then sets the row title and a new PeopleListRowItemAdapter. Both run only when the
 * view model reports the row valid, and binding is lateinit, so bindPageEntry depends on
 * registerViewItems having run first.
 */
package axis.android.sdk.app.templates.pageentry.people.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import axis.android.sdk.app.databinding.ListEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.people.adapter.PeopleListRowItemAdapter
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.templates.pageentry.people.viewmodel.PeopleEntryViewModel
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class PeopleEntryViewHolder(view: View,
                            fragment: Fragment,
                            peopleEntryViewModel: PeopleEntryViewModel,
                            @LayoutRes rowResourceId: Int) : BasePageEntryViewHolder<PeopleEntryViewModel>(view, fragment, rowResourceId, peopleEntryViewModel) {

    private var listRowItemAdapter: PeopleListRowItemAdapter? = null
    /**
     * Assigned only in registerViewItems; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListEntryViewHolderBinding

    override fun bindPageEntry() {
        // Each bind creates a fresh adapter rather than updating the previous one.
        if (validateRowEntry()) {
            // set row title.
            binding.standardRowHeaderLayout.txtRowTitle.setTextWithVisibility(title = entryVm.rowTitle, hideOnNullOrEmpty = true)

            // init adapter with list data.
            listRowItemAdapter = PeopleListRowItemAdapter(entryVm)
            binding.listViewHorizontal.adapter = listRowItemAdapter
        }
    }

    override fun registerViewItems() {
        if (validateRowEntry()) {
            // Inflated without a parent and then added to itemView by hand below.
            binding = ListEntryViewHolderBinding.inflate(LayoutInflater.from(itemView.context))
            itemView.apply {
                (this as ViewGroup).addView(binding.root)
                // Title and container are made non-focusable, leaving focus to the list's items.
                binding.standardRowHeaderLayout.txtRowTitle.isFocusable = false
                binding.listEntryContainer.isFocusable = false
                binding.listViewHorizontal.setHasFixedSize(true)
                // Keeps this inner list from joining the parent's nested scrolling.
                binding.listViewHorizontal.isNestedScrollingEnabled = false
                // A span count of 1 with horizontal orientation lays every person out in a single
                // scrolling row.
                val horizontalLayoutManager = GridLayoutManager(itemView.context, 1, GridLayoutManager.HORIZONTAL, false)
                binding.listViewHorizontal.layoutManager = horizontalLayoutManager
            }
        }
    }

    private fun validateRowEntry(): Boolean {
        return entryVm.isRowEntryValid
    }
}
