package axis.android.sdk.uicomponents.adapter.diffutil

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates, binds and compares the rows of one kind for an [AsyncDiffUtilDelegationAdapter]. The
 * comparisons are only asked for two items this delegate accepts.
 */
abstract class AsyncDiffUtilAdapterDelegate {

    abstract fun isForViewType(item: Any, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>?)

    /**
     * True when both items stand for the same row, so a change animates in place.
     */
    abstract fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean

    /**
     * True when the row would show the same, so it is not rebound.
     */
    abstract fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean
}
