/*
 * Hosts older per-entry view holders inside a large-list row. bind compares the incoming entry
 * with the last one bound; when it differs, it empties the container, builds a holder chosen by
 * page entry template and binds it straight away. PB_4 and TB_4 templates get a branded image
 * holder with a BRANDED list config; every other template gets a standard list holder with a
 * STANDARD config. The created holder is not kept: its views live in itemView, and the stored
 * entry is what stops them being rebuilt.
 */
package axis.android.sdk.app.templates.pageentry.sports

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import axis.android.sdk.app.databinding.BrandedImageViewHolderBinding
import axis.android.sdk.app.templates.pageentry.branded.viewholder.BrandedImageVh
import axis.android.sdk.app.templates.pageentry.branded.viewmodel.BrandedImageViewModel
import axis.android.sdk.app.templates.pageentry.factories.util.ListConfigUtil
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.app.util.PlayerUtil
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.databinding.EmptyHolderContainerBinding
import axis.android.sdk.client.templates.pageentry.RowType
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate

class DefaultLegacyListViewHolder(binding: EmptyHolderContainerBinding,
                                  private val contentActions: ContentActions,
                                  private val fragment: Fragment) : BaseLargeListEntryViewHolder(binding.root) {

    /**
     * Last entry bound into this container; null until the first bind.
     */
    private var entry: LargeListEntry? = null

    override fun bind(entry: LargeListEntry) {
        // Uses equals, so binding an equal entry again keeps the existing views and skips creating
        // a new holder.
        if (entry != this.entry) {
            (itemView as ViewGroup).removeAllViews()

            // Stored before the holder is built, so the next bind can detect a repeat of this
            // entry.
            this.entry = entry

            val simpleAdapterViewHolder = createLegacyViewHolder(entry)
            simpleAdapterViewHolder.bindPageEntry()
        }
    }

    private fun createLegacyViewHolder(entry: LargeListEntry): BasePageEntryViewHolder<*> {
        val pageTemplate = PageEntryTemplate.fromString(entry.pageEntry.template)
        return when (pageTemplate) {
            PageEntryTemplate.PB_4, PageEntryTemplate.TB_4 -> {
                createLegacyBrandedViewHolder(pageTemplate, entry)
            }
            else -> {
                createLegacyListViewHolder(pageTemplate, entry)
            }
        }
    }

    private fun createLegacyListViewHolder(pageTemplate: PageEntryTemplate, entry: LargeListEntry): ListEntryViewHolder<ListEntryViewModel> {
        val listConfigHelper = ListConfigUtil.getListConfigHelper(itemView.context, RowType.STANDARD, pageTemplate)
        val entryViewModel = ListEntryViewModel(entry.page,
                entry.pageEntry,
                listConfigHelper,
                contentActions,
                PlayerUtil.createPlaybackHelper(itemView.context, contentActions),
                false)
        // itemView is passed as the parent the list holder builds into.
        return ListEntryViewHolder(itemView as ViewGroup, fragment, entryViewModel, true)
    }

    private fun createLegacyBrandedViewHolder(pageTemplate: PageEntryTemplate,
                                              entry: LargeListEntry): BasePageEntryViewHolder<*> {
        // attachToParent is true, so the branded layout is inflated directly into itemView.
        val binding = BrandedImageViewHolderBinding.inflate(LayoutInflater.from(itemView.context), (itemView as ViewGroup), true)
        val listConfigHelper = ListConfigUtil.getListConfigHelper(itemView.context, RowType.BRANDED, pageTemplate)

        val brandedModel = BrandedImageViewModel(entry.page, entry.pageEntry, listConfigHelper, contentActions)
        return BrandedImageVh(binding, fragment, brandedModel)
    }
}
