/*
 * Assembles the legacy list row for an ST1 entry. It picks a list config from the entry's template
 * and builds the view model. It then builds the row adapter, which shares the view model's item
 * list and config helper. The adapter's summary manager is linked back into the view model, and
 * the inflated layout is wrapped in a DummyLegacyListViewHolder. The view model must exist before
 * the adapter, because the adapter is built from its item list and config helper.
 */
package axis.android.sdk.app.templates.pageentry.sports.st1

import android.view.LayoutInflater
import android.view.ViewGroup
import axis.android.sdk.app.databinding.SportsListLegacyEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.factories.util.ListConfigUtil
import axis.android.sdk.app.templates.pageentry.sports.DummyLegacyListViewHolder
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.templates.pageentry.RowType
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryContext
import axis.android.sdk.client.templates.pageentry.sports.st1.ST1EntryViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.sports.ST1Entry
import javax.inject.Inject

class ST1LegacyViewHolderFactory @Inject constructor( private val contentActions: ContentActions) {

    fun create(
        entry: ST1Entry,
        fragment: BaseFragment,
        parent: ViewGroup,
        listContext: DummyListEntryContext,
        attachToParent: Boolean): ListEntryViewHolder<ListEntryViewModel> {

        // requireContext throws if the fragment is not attached, so create must run only while it
        // is.
        val context = fragment.requireContext()

        val listConfigHelper =  ListConfigUtil.getListConfigHelper(context, RowType.STANDARD, PageEntryTemplate.fromString(entry.pageEntry.template))

        val viewModel = ST1EntryViewModel(
            entry,
            listConfigHelper,
            contentActions,
            listContext,
            entry.elementFactory,
            fragment.disposables
        )
        // The !! operators throw if the view model left its item list or config helper null.
        val rowItemAdapter = ST1ListRowItemAdapter(
            fragment,
            viewModel.itemList!!,
            viewModel.listItemConfigHelper!!,
            contentActions,
            entry.elementFactory
        )
        // Shares the adapter's summary manager with the view model, so both refer to one instance.
        viewModel.listItemSummaryManager = rowItemAdapter.listItemSummaryManager

        val binding = SportsListLegacyEntryViewHolderBinding.inflate(LayoutInflater.from(context), parent, attachToParent)

        return DummyLegacyListViewHolder(
            binding,
            fragment,
            viewModel,
            rowItemAdapter)
    }
}
