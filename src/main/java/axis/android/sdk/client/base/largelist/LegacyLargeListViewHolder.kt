package axis.android.sdk.client.base.largelist

import android.view.View

import androidx.fragment.app.Fragment

/**
 * Base viewHolder which holds entries in the list
 */
abstract class LegacyLargeListViewHolder(
    containerView: View,
    protected val fragment: Fragment
) : BaseLargeListEntryViewHolder(containerView)
