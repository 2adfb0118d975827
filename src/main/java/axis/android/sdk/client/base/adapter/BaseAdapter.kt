/*
 * RecyclerView adapter base that keeps its rows in a mutable list and pairs each list change with
 * the matching notify call, so the RecyclerView's view of positions stays in step with the data.
 */
package axis.android.sdk.client.base.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T : Any, V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>() {

    protected var entries: MutableList<T> = ArrayList()

    operator fun get(position: Int) = entries[position]

    /**
     * Returns the live list, not a copy, so it reflects later changes.
     */
    val items: List<T> get() = entries

    fun updateItems(entries: List<T>) {
        this.entries = entries.toMutableList()
        notifyDataSetChanged()
    }

    fun changeItems(position: Int, items: List<T>) {
        this.entries.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    fun insertItem(position: Int, item: T) {
        this.entries.add(position, item)
        notifyItemInserted(position)
    }

    fun insertItems(position: Int, items: List<T>) {
        this.entries.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    fun removeItem(position: Int) {
        this.entries.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Removes start through end inclusive, always at index start because later items shift down:
     * start 2 and end 4 remove three items and notify a range of 3.
     */
    fun removeItemsRange(start: Int, end: Int) {
        var iterator = start
        loop@ while (iterator++ <= end) {
            this.entries.removeAt(start)
        }
        notifyItemRangeRemoved(start, end - start + 1)
    }

    fun updateItem(position: Int, item: T) {
        this.entries[position] = item
        notifyItemChanged(position)
    }

    fun updateItem(position: Int, item: T, payload: Any?) {
        this.entries[position] = item
        notifyItemChanged(position, payload)
    }
}
