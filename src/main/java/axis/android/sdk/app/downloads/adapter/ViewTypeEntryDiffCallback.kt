package axis.android.sdk.app.downloads.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two downloads lists. Entries are identified by their index, which is unique within a
 * list; a rebuilt list keeps the same entry objects, so contents match when the object is the same.
 */
class ViewTypeEntryDiffCallback(
    private val oldList: List<ViewTypeEntry>,
    private val newList: List<ViewTypeEntry>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].index == newList[newItemPosition].index

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] === newList[newItemPosition]
}
