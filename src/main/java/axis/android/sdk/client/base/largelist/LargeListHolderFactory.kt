/*
 * Builds the holder for one row type, given the parent view, the action callbacks and the owning
 * fragment.
 */
package axis.android.sdk.client.base.largelist

import android.view.ViewGroup
import axis.android.sdk.client.base.BaseFragment

interface LargeListHolderFactory {
    fun create(parent: ViewGroup, type: LargeListEntryType, context: LargeListEntryContext, fragment: BaseFragment): BaseLargeListEntryViewHolder
}
