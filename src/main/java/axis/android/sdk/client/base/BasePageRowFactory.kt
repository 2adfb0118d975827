/*
 * Abstract factory that builds a PageRowViewHolder for a given view type, using the supplied
 * inflater and LargeListEntryContext.
 */
package axis.android.sdk.client.base

import android.view.LayoutInflater
import android.view.ViewGroup
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.viewholder.PageRowViewHolder

abstract class BasePageRowFactory {

    abstract fun createViewHolder(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int,
        largeListEntryContext: LargeListEntryContext,
    ): PageRowViewHolder
}
