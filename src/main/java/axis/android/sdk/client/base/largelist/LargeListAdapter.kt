/*
 * RecyclerView adapter over a mutable list of entries. It uses each entry's type ordinal as the
 * view type and hands holder creation to an injected factory. It also acts as the footer handler:
 * it appends or drops a row at the bottom of the list and reports the template of that row and of
 * the page. The fragment must be set before any holder is created.
 */
package axis.android.sdk.client.base.largelist

import android.view.ViewGroup
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.adapter.BaseAdapter
import axis.android.sdk.client.base.util.FooterRowHandler
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class LargeListAdapter constructor(
        private val factory: LargeListHolderFactory,
        private val orientationHelper: LargeListOrientationHelper?,
        private val listEntryContext: LargeListEntryContext,
        private val page: Page?) : BaseAdapter<LargeListEntry, BaseLargeListEntryViewHolder>(), FooterRowHandler {
    /**
     * Must be assigned before the first onCreateViewHolder call, otherwise reading this lateinit
     * throws.
     */
    lateinit var fragment: BaseFragment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLargeListEntryViewHolder {
        // View types round-trip through the enum ordinal, e.g. getItemViewType returns 3 for
        // ST3_ITEM and fromInt(3) maps it back.
        val type = LargeListEntryType.fromInt(viewType)
        return factory.create(parent, type, listEntryContext, fragment)
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun getItemViewType(position: Int): Int {
        return entries[position].type.toInt()
    }

    override fun onBindViewHolder(holder: BaseLargeListEntryViewHolder, position: Int) {
        holder.bind(entries[position])
    }

    override fun onBindViewHolder(holder: BaseLargeListEntryViewHolder, position: Int, payloads: MutableList<Any>) {
        // Partial updates pass the payload list to the holder's payload bind instead of rebinding
        // the entry; an empty list falls back to the full bind for that position.
        if (payloads.isNotEmpty()) {
            holder.bind(payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun recalculateOrientation(uiContext: UiContext) {
        // Does nothing without an orientation helper; otherwise the helper's recomputed list
        // replaces the entries through updateItems.
        orientationHelper?.let { updateItems(it.recalculateOnOrientationChange(entries, uiContext)) }
    }

    override fun addToBottom(pageEntry: PageEntry) {
        // Nothing is added when the page is null. Only a page-bottom template maps to a type here;
        // any other template makes fromPageTemplate throw NotImplementedError.
        page?.let {
            entries.add(LargeListPageEntry(pageEntry, it, LargeListEntryType.fromPageTemplate(PageEntryTemplate.fromString(pageEntry.template))))
            notifyItemInserted(entries.lastIndex)
        }
    }

    override fun removeBottom() {
        if (entries.isEmpty()) {
            AxisLogger.instance().w("Cannot remove footer page row, pageRows is empty")
            return
        }
        entries.removeAt(entries.lastIndex)
        // After removal the old last index equals the new size, e.g. 5 entries become 4 and
        // position 4 is reported as removed.
        notifyItemRemoved(entries.size)
    }

    /**
     * Null when the list is empty or the last entry has no template.
     */
    override fun getBottomRowTemplate(): PageEntryTemplate? =
            entries.lastOrNull()?.pageEntry?.template?.let { PageEntryTemplate.fromString(it) }

    override fun getPageTemplate(): PageTemplate? =
            page?.template?.let { PageTemplate.fromString(it) }
}
