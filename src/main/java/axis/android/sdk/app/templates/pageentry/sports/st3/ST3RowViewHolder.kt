/*
 * Lays out one row of a sports grid as a LinearLayout of ST3View columns. The holder first matches
 * the number of children to the entry's column count, then binds each column to the item at the
 * same index. A PageRow is unwrapped to its ST3RowEntry and passed through the same entry bind, so
 * every path resizes before it binds. Columns with no item stay in the row but are made invisible,
 * so they still hold their place.
 */
package axis.android.sdk.app.templates.pageentry.sports.st3

import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import axis.android.sdk.app.databinding.St3RowViewHolderBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3RowEntry
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show

class ST3RowViewHolder(
        binding: St3RowViewHolderBinding,
        private val listContext: LargeListEntryContext,
        private val lifecycle: Lifecycle
) : BaseLargeListEntryViewHolder(binding.root) {
    private val container: LinearLayout = binding.container

    override fun bind(entry: LargeListEntry) {
        if (entry is ST3RowEntry) {
            adjustChildrenCount(entry.columnsCount)
            bindItems(entry)
        }
    }

    override fun bind(pageRow: PageRow) {
        if (pageRow.payload is Payload.St3Row) {
            bind(pageRow.payload.st3Entry as LargeListEntry)
        }
    }

    // A positive difference removes surplus views, a negative one adds the missing views
    private fun adjustChildrenCount(newCount: Int) {
        // For example, 5 children and 3 columns gives diff 2, so the first loop removes two views
        // from the front. With 2 children and 3 columns, diff is -1, so only the second loop runs,
        // once.
        val diff = container.childCount - newCount
        if (diff != 0) {
            for (i in 0 until diff) {
                container.removeViewAt(0)
            }
            for (i in diff until 0) {
                container.addView(ST3View(itemView.context, listContext, lifecycle))
            }
        }
    }

    private fun bindItems(entry: ST3RowEntry) {
        for (i in 0 until entry.columnsCount) {
            // The cast relies on adjustChildrenCount having just set the child count to
            // columnsCount, with every child it added being an ST3View.
            val itemView = container.getChildAt(i) as ST3View
            entry.items.getOrNull(i)?.let {
                itemView.bind(it, entry.columnsCount)
                itemView.show()
            } ?: itemView.invisible()
        }
    }
}
