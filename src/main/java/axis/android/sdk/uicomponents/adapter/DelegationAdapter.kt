package axis.android.sdk.uicomponents.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter that hands each row to the first added delegate that accepts its item;
 * that delegate's index is the row's view type.
 */
open class DelegationAdapter<T, D : AdapterDelegate<T>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = mutableListOf<D>()
    private val entries = mutableListOf<T>()

    /**
     * The live backing list, not a copy.
     */
    val items: List<T> get() = entries

    fun addDelegate(delegate: D) {
        delegates.add(delegate)
    }

    fun clearAndAddAll(items: List<T>) {
        entries.clear()
        entries.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * @throws IllegalStateException when no delegate accepts the item
     */
    override fun getItemViewType(position: Int): Int {
        val item = entries[position]
        val viewType = delegates.indexOfFirst { it.isForViewType(item, position) }
        check(viewType >= 0) { "No delegate for item at position $position: $item" }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
            delegates[holder.itemViewType].onBindViewHolder(entries[position], position, holder, payloads)

    override fun getItemCount(): Int = entries.size
}
