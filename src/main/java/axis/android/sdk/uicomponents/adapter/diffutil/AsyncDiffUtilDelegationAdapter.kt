package axis.android.sdk.uicomponents.adapter.diffutil

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose rows are handled by delegates, like the delegation adapter, and whose
 * list updates are diffed on a background thread. Two items are compared only when the same
 * delegate accepts both; items of different delegates are different rows.
 */
open class AsyncDiffUtilDelegationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = mutableListOf<AsyncDiffUtilAdapterDelegate>()

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val delegate = sharedDelegate(oldItem, newItem) ?: return false
            return delegate.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val delegate = sharedDelegate(oldItem, newItem) ?: return false
            return delegate.areContentsTheSame(oldItem, newItem)
        }
    })

    fun addDelegate(delegate: AsyncDiffUtilAdapterDelegate) {
        delegates.add(delegate)
    }

    /**
     * Replaces the list; the rows change once the diff is done.
     */
    fun updateItems(items: List<Any>) {
        differ.submitList(items.toList())
    }

    /**
     * Positions are not known while diffing, so delegates are asked with position -1.
     */
    private fun sharedDelegate(oldItem: Any, newItem: Any): AsyncDiffUtilAdapterDelegate? =
            delegates.firstOrNull { it.isForViewType(oldItem, -1) }
                    ?.takeIf { it.isForViewType(newItem, -1) }

    /**
     * @throws IllegalStateException when no delegate accepts the item
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        val viewType = delegates.indexOfFirst { it.isForViewType(item, position) }
        check(viewType >= 0) { "No delegate for item at position $position: $item" }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            delegates[holder.itemViewType].onBindViewHolder(differ.currentList[position], position, holder, null)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
            delegates[holder.itemViewType].onBindViewHolder(differ.currentList[position], position, holder, payloads)

    override fun getItemCount(): Int = differ.currentList.size
}
