/*
 * Declares the setup hooks a linear page-entry host provides: interaction and focus listeners,
 * entry and item view holders, and conditional scroll-to-top.
 */
package axis.android.sdk.client.ui.pageentry.linear

import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.BaseLinearItemSummaryViewHolder

interface LinearContext {
    fun setupEntryInteractedListener()
    fun setupEntryViewHolder()
    fun setupItemViewHolder(viewHolder: BaseLinearItemSummaryViewHolder)
    fun setupFocusListeners()
    fun scrollToTopIfNecessary(): Boolean
}
