/*
 * Adapter for the rows of one page, serving two kinds of rows: rows whose view type is supported
 * are built by the BasePageRowFactory, and legacy rows are built by the BasePageEntryFactory from
 * an inflated layout. For legacy rows, setPageRowsAndNotify records each row's index among legacy
 * rows, and that index serves as both view type and stable id; onCreateViewHolder maps the view
 * type back to a position to find the page entry. It also manages a footer row at the end of the
 * list and translates positions to and from scroll anchors.
 */
package axis.android.sdk.client.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.base.BasePageEntryFactory
import axis.android.sdk.client.base.BasePageRowFactory
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.util.FooterRowHandler
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.base.viewholder.PageRowViewHolder
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.getViewTypeByPayload
import axis.android.sdk.client.ui.pageentry.getSupportedViewTypes
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

open class BasePageRowAdapter(
    val page: Page,
    private val pageEntryFactory: BasePageEntryFactory,
    @LayoutRes private val layoutRes: Int,
    private val basePageEntryFactory: BasePageRowFactory,
    private val largeListEntryContext: LargeListEntryContext
) : BaseAdapter<PageRow, RecyclerView.ViewHolder>(), FooterRowHandler {

    init {
        // With stable ids the values from getItemId are taken as each row's identity, so no two
        // rows may share an id.
        setHasStableIds(true)
    }

    private val positionMapping = mutableMapOf<Int, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType in getSupportedViewTypes()) {
            val inflater = LayoutInflater.from(parent.context)
            viewHolder = basePageEntryFactory.createViewHolder(parent, inflater, viewType, largeListEntryContext)
            viewHolder.itemView.setTag(R.string.key_category_page_path, page.path)
        } else {
            // Fallback for handling ViewTypes that are not PageEntry
            val position = getPositionByViewType(viewType)
            viewHolder = createLegacyViewHolder(parent, position)
        }
        return viewHolder
    }

    @Deprecated("Legacy function")
    private fun createLegacyViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // The inflated root is cast to ViewGroup, so layoutRes must have a ViewGroup root or this
        // throws.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val viewHolder = pageEntryFactory.createViewHolder(itemView as ViewGroup, getPageEntry(position), page, position)
        viewHolder.itemView.setTag(R.string.key_item_category_recycler_view, position)
        viewHolder.itemView.setTag(R.string.key_category_page_path, page.path)
        return viewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BasePageEntryViewHolder<*>)?.unbind()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? BasePageEntryViewHolder<*>)?.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BasePageEntryViewHolder<*>)?.onDetach()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Legacy holders bind from their own page entry; row holders bind the PageRow at this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BasePageEntryViewHolder<*>)?.bindPageEntry()
        (holder as? PageRowViewHolder)?.bind(get(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list updates only PageRowViewHolder instances; otherwise the base
        // class falls through to the full bind above.
        if (payloads.isNotEmpty()) {
            (holder as? PageRowViewHolder)?.bind(payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val payload = get(position).payload
        var itemViewType = getViewTypeByPayload(payload)

        // See if this is a legacy PageRow
        if (itemViewType == -1) {
            // Fallback to use mapping
            itemViewType = if (positionMapping.containsKey(position)) positionMapping[position]!!
                // Fallback to use position
            else getLegacyItemViewType(position)
        }

        // With rows [legacy, new, legacy], positions 0 and 2 get view types 0 and 1, and position
        // 1 gets its payload's view type.
        return itemViewType
    }

    fun setPageRowsAndNotify(entries: List<PageRow>) {
        // The mapping is rebuilt from the new list before that list replaces the old one, so
        // getItemViewType and getItemId see matching data when notified.
        storePositionMapping(entries)
        this.entries = entries.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        val payload = get(position).payload
        // Stable rows use their own rowId; legacy rows use their legacy index, else the position.
        return when (payload) {
            is Payload.StableRow -> payload.rowId
            else -> if (positionMapping.containsKey(position)) positionMapping[position]!!.toLong()
            else getLegacyItemId(position)
        }
    }

    override fun getItemCount() = entries.size

    override fun addToBottom(pageEntry: PageEntry) {
        entries.add(PageRow(pageEntry))
        notifyItemInserted(entries.lastIndex)
    }

    override fun removeBottom() {
        if (entries.isEmpty()) {
            AxisLogger.instance().w("Cannot remove footer page row, entries is empty")
            return
        }

        entries.removeAt(entries.lastIndex)
        // After removal, entries.size equals the removed index: with five rows, index 4 is removed
        // and 4 is notified.
        notifyItemRemoved(entries.size)
    }

    override fun getBottomRowTemplate(): PageEntryTemplate? {
        // entries.last() throws on an empty list, so there must be at least one row.
        return entries.last()
            .pageEntry
            .template
            ?.let(PageEntryTemplate::fromString)
    }

    override fun getPageTemplate(): PageTemplate? {
        return page.template?.let(PageTemplate::fromString)
    }

    fun getPageEntry(position: Int): PageEntry {
        return get(position).pageEntry
    }

    fun getScrollAnchor(position: Int): Long {
        val payload = get(position).payload
        // Prefers the legacy index, then the payload's anchor, then super.getItemId, which in
        // RecyclerView.Adapter is RecyclerView.NO_ID.
        return positionMapping[position]?.toLong()
            ?: payload.scrollAnchor
            ?: super.getItemId(position)
    }

    fun findPositionForScrollAnchor(scrollAnchor: Long): Int? {
        // Returns the first row whose payload contains the anchor, or null when none does.
        val position = entries.indexOfFirst { it.payload.containsScrollAnchor(scrollAnchor) }
        return if (position > -1) position else null
    }

    /**
     * LEGACY: Store mapping from position to the index among legacy rows
     */
    private fun storePositionMapping(entries: List<PageRow>) {
        // Example: rows [legacy, new, legacy] give {0 to 0, 2 to 1}; non-legacy rows get no entry.
        positionMapping.clear()
        var position = 0
        var structurallyEquivalent = 0

        for (entry in entries) {
            if (entry.isLegacyViewHolder()) {
                positionMapping[position] = structurallyEquivalent
                structurallyEquivalent++
            }
            position++
        }
    }

    private fun getPositionByViewType(viewType: Int): Int {
        // Reverse lookup from a legacy index to its position; legacy indices are unique, so at
        // most one entry matches. With no match, the view type came from getLegacyItemViewType and
        // is itself the position.
        val mappings = positionMapping.entries
            .filter { it.value == viewType }
            .associate { it.key to it.value }

        return mappings.keys.firstOrNull() ?: viewType
    }

    private fun getLegacyItemId(position: Int): Long {
        return position.toLong()
    }

    private fun getLegacyItemViewType(position: Int): Int {
        // This basic implementation ensures that no two ViewHolders will interfere
        // with each other
        return position
    }
}
