/*
 * A ListEntryViewHolder variant that shows a caller-supplied adapter and optional item decoration
 * instead of building its own. With useConstantHeight it swaps in a constant-height horizontal
 * grid at construction. populate rebinds only when the view model allows adapter updates or no
 * adapter is set yet, and then shows either the list or the no-schedule container by the actual
 * list size.
 */
package axis.android.sdk.app.templates.pageentry.sports

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.databinding.SportsListLegacyEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.ui.widget.ConstantHeightGridLayoutManager
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

class DummyLegacyListViewHolder(binding: SportsListLegacyEntryViewHolderBinding,
                                fragment: Fragment,
                                listEntryViewModel: ListEntryViewModel,
                                private val adapter: RecyclerView.Adapter<ListItemSummaryViewHolder>,
                                private val itemDecoration: RecyclerView.ItemDecoration? = null,
                                useConstantHeight: Boolean = false) : ListEntryViewHolder<ListEntryViewModel>(binding, fragment, listEntryViewModel) {

    init {
        // Without useConstantHeight the layout manager set up by the base class stays in place.
        if (useConstantHeight) {
            listEntryView
                    .layoutManager = ConstantHeightGridLayoutManager(itemView.context, entryVm.gridItems, RecyclerView.HORIZONTAL, false)
                    .apply {
                        // Number of items RecyclerView may prefetch when this nested list is about
                        // to appear.
                        initialPrefetchItemCount = 6
                    }
        }
    }

    override fun bindItemAdapter() {
        listEntryItemAdapter = adapter
        listEntryView.adapter = listEntryItemAdapter
        // Removing before adding keeps the same decoration from stacking up when this runs more
        // than once.
        itemDecoration?.let { listEntryView.removeItemDecoration(it); listEntryView.addItemDecoration(it) }
    }

    override fun populate() {
        // On the first populate the adapter is still null, so the row is bound even when updates
        // are not allowed; later calls are skipped unless isAdapterUpdatable.
        if (entryVm.isAdapterUpdatable || listEntryItemAdapter == null) {
            bindRowLayout()
            // Zero items hides the list and shows the no-schedule container, which may be absent
            // from the layout.
            if (entryVm.getActualListSize() > 0) {
                listEntryView.show()
                noScheduleContainer?.hide()
                bindItemAdapter()
            } else {
                listEntryView.hide()
                noScheduleContainer?.show()
            }
        }
    }
}
