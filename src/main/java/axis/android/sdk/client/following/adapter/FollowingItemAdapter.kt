/*
 * Shows following entries in a grid, with section titles as full-width rows and the other entries
 * as clickable item rows. `updateItems` swaps in a new list and uses `DiffUtil` to send only the
 * changes to the `RecyclerView`. `getItemViewType` sorts each entry by type, and
 * `onCreateViewHolder` uses that type to pick a title or item holder. Clicks on item rows report
 * the adapter position back through the constructor lambda.
 */
package axis.android.sdk.client.following.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import axis.android.sdk.client.databinding.ItemFollowingBinding
import axis.android.sdk.client.databinding.ItemFollowingTitleBinding
import axis.android.sdk.client.following.model.FollowingEntry
import axis.android.sdk.client.following.model.FollowingTitle

class FollowingItemAdapter(private val clickListener: (position: Int) -> Unit) : RecyclerView.Adapter<FollowingViewHolder>() {

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Matches entries by index alone, so a reordered list shows up as content changes rather than
     * moves.
     */
    private class DiffCallback(
        private val old: List<FollowingEntry>,
        private val new: List<FollowingEntry>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size
        override fun getNewListSize(): Int = new.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean = oldPos == newPos
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean = old[oldPos] == new[newPos]
    }

    private var items: List<FollowingEntry> = emptyList()

    fun updateItems(items: List<FollowingEntry>) {
        // The callback must capture the old list before `items` is replaced below.
        val diffCallback = DiffCallback(this.items, items)
        // Assigned before dispatching so that rows rebound during the dispatched updates read from
        // the new list.
        this.items = items
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == VIEW_TYPE_TITLE) {
            val binding = ItemFollowingTitleBinding.inflate(inflater, parent, false)
            // A section title spans every column of the grid.
            (binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            FollowingTitleViewHolder(binding)
        } else {
            val binding = ItemFollowingBinding.inflate(inflater, parent, false)
            FollowingItemViewHolder(binding, clickListener)
        }
    }

    override fun onBindViewHolder(holder: FollowingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any entry that is not a `FollowingTitle` uses the item layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is FollowingTitle) VIEW_TYPE_TITLE else VIEW_TYPE_ITEM
}
