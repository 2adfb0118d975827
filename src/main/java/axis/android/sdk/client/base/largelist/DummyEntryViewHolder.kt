/*
 * Holder over an empty layout whose bind ignores the entry, so rows using it show nothing.
 */
package axis.android.sdk.client.base.largelist

import axis.android.sdk.client.databinding.EmptyBinding

class DummyEntryViewHolder(itemView: EmptyBinding) : BaseLargeListEntryViewHolder(itemView.root) {
    override fun bind(entry: LargeListEntry) {

    }
}
