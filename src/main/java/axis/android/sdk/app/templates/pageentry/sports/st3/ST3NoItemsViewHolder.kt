package axis.android.sdk.app.templates.pageentry.sports.st3

import axis.android.sdk.app.databinding.St3NoItemsBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry

/**
 * Row shown when the selected ST3 stage has no items. The layout carries its own message, so
 * nothing is bound from the entry.
 */
class ST3NoItemsViewHolder(binding: St3NoItemsBinding) : BaseLargeListEntryViewHolder(binding.root) {
    override fun bind(entry: LargeListEntry) {}
}
