/*
 * Builds the legacy list view holder for a C1 entry. It gets a list config helper for the entry's
 * page template and wraps the entry in a DummyListEntryViewModel. It builds a C1ListRowItemAdapter
 * from that view model's item config helper and gives the adapter's listItemSummaryManager back to
 * the view model. The returned holder inflates the sports legacy layout into parent and spaces
 * items by c1_item_horizontal_padding.
 */
package axis.android.sdk.app.templates.pageentry.sports.c1

import android.view.LayoutInflater
import android.view.ViewGroup
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.SportsListLegacyEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.factories.util.ListConfigUtil
import axis.android.sdk.app.templates.pageentry.sports.DummyLegacyListViewHolder
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.templates.pageentry.RowType
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryContext
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.sports.C1Entry
import axis.android.sdk.uicomponents.androidadapters.SimpleItemDecoration
import axis.android.sdk.uicomponents.extension.getDimensionPx
import javax.inject.Inject

class C1LegacyViewHolderFactory @Inject constructor(private val contentActions: ContentActions) {
    fun create(
        entry: C1Entry,
        fragment: BaseFragment,
        parent: ViewGroup,
        listContext: DummyListEntryContext,
        attachToParent: Boolean
    ): ListEntryViewHolder<ListEntryViewModel> {
        val context = fragment.requireContext()

        val listConfigHelper = ListConfigUtil.getListConfigHelper(
            context,
            RowType.STANDARD,
            PageEntryTemplate.fromString(entry.pageEntry.template)
        )

        val entryViewModel = DummyListEntryViewModel(
            entry,
            listConfigHelper,
            contentActions,
            listContext,
            fragment.disposables
        )

        // The adapter has to be created after the view model because it takes the view model's
        // listItemConfigHelper. The !! throws if that helper is null.
        val adapter = C1ListRowItemAdapter(
            fragment, entry, entryViewModel.listItemConfigHelper!!, contentActions
        )

        // After this assignment, the view model and the adapter use the same summary manager, and
        // the holder is built only once it is set.
        entryViewModel.listItemSummaryManager = adapter.listItemSummaryManager

        return DummyLegacyListViewHolder(
            SportsListLegacyEntryViewHolderBinding.inflate(
                LayoutInflater.from(context), parent, attachToParent
            ),
            fragment,
            entryViewModel,
            adapter,
            SimpleItemDecoration(context.getDimensionPx(R.dimen.c1_item_horizontal_padding)),
            true
        )
    }
}
